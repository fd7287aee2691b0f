/*
 * An address entry with all fields as var Strings, made Serializable so it can be written whole.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import java.io.Serializable

/**
 * Latitude and longitude are Strings, so they must be parsed before numeric use.
 */
data class UserAddressItem(
    var address: String,
    var contactName: String,
    var contactPhone: String,
    var defaultStatus: String,
    var houseNumber: String,
    var id: String,
    var latitude: String,
    var longitude: String
):Serializable
