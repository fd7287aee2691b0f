/*
 * Wraps a LikesRealInfo payload with an integer code and a message string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class LikesRealBean(
    val code: Int,
    val `data`: LikesRealInfo,
    val msg: String
)
