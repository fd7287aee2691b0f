/*
 * Like-message response with a status code, message text and a Data payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageLikesBean(
    val code: Int,
    val data: Data,
    val msg: String
)
