/*
 * Wraps the circle lists with a numeric code and a message string.
 */
package com.galtenix.hubuser.ui.forum.mvp

data class AllCircleBean(
    val code: Int,
    val data: AllCircle,
    val msg: String
)
