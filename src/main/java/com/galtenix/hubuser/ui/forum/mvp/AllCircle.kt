/*
 * Holds two lists of circle entries, one of them for followed circles.
 */
package com.galtenix.hubuser.ui.forum.mvp

data class AllCircle(
    val circleInfo: List<CircleInfo>,
    val followCircleInfo: List<CircleInfo>
)
