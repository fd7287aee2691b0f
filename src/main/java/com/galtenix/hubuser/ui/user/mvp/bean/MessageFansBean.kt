/*
 * Outer fan-message response with a status code, message text and a MessageFansInfo payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageFansBean(
    val code: Int,
    val data: MessageFansInfo,
    val msg: String
)
