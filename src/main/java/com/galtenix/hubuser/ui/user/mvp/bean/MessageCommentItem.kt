/*
 * Describes one comment message; every property, including the ids and readStatus, is a non-null
 * String, while MessageCommentInfo keeps its readStatus as an Int.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageCommentItem(
    val contentType: String,
    val createTime: String,
    val id: String,
    val messageTitle: String,
    val readStatus: String,
    val sendMessageId: String,
    val time: String,
    val title: String,
    val userHead: String,
    val userId: String,
    val userName: String
)
