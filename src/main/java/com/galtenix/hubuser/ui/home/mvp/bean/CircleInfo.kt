/*
 * Describes one Circle.circleInfo entry; unlike BusinessListItem, its id is a String.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class CircleInfo(
    val circleLogo: String,
    val circleName: String,
    val id: String
)
