package com.galtenix.hubuser.utils.location

/**
 * Destination handed to NavigationDialog: latitude, longitude and the place name shown by the map
 * app.
 */
data class NavigationBean(val dlat: String, val dlon: String, val dname: String)
