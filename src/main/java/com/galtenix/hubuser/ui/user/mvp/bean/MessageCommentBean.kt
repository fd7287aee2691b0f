/*
 * Wraps MessageCommentInfo with an integer code and msg string, so comment records sit at
 * data.message.records.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MessageCommentBean(
    val code: Int,
    val data: MessageCommentInfo,
    val msg: String
)
