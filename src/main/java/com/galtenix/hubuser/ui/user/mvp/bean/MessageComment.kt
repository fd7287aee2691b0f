/*
 * Wraps the MessageCommentItem list that MessageCommentInfo exposes through its message property.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageComment(
    val records: List<MessageCommentItem>
)
