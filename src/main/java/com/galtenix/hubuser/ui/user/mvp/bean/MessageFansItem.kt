/*
 * Defines one fan-message entry with sender, title, read state and timestamp fields.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageFansItem(
    val contentType: Any,
    val createTime: String,
    val id: Int,
    val messageTitle: String,
    val readStatus: Int,
    val sendMessageId: String,
    val time: String,
    val title: Any,
    val userHead: String,
    val userId: String,
    val userName: String
)
