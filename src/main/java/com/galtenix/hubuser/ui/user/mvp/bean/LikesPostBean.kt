/*
 * Wraps a LikesPostInfo payload with an integer code and a message string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesPostBean(
    val code: Int,
    val `data`: LikesPostInfo,
    val msg: String
)
