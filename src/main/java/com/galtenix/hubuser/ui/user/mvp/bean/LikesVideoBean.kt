/*
 * Wraps a LikesVideoInfo payload with an integer code and a msg string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesVideoBean(
    val code: Int,
    val data: LikesVideoInfo,
    val msg: String
)
