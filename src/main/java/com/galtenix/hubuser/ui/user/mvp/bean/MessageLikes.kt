/*
 * Defines one like-message entry whose fields mostly mirror MessageFansItem.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageLikes(
    val contentType: String,
    val createTime: String,
    val id: String,
    val messageTitle: String,
    val readStatus: Int,
    val sendMessageId: String,
    val time: String,
    val title: String,
    val userHead: String,
    val userId: Int,
    val userName: String
)
