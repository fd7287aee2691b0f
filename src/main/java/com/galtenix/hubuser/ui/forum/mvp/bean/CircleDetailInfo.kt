/*
 * Holds circle display data, where only follow and followNum can be reassigned after the object is
 * built.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class CircleDetailInfo(
    val circleLogo: String,
    val circleName: String,
    val circlePic: String,
    var follow: String,
    var followNum: Int,
    val noteNum: Int,
    val circleStatus: String,
)
