/*
 * Wraps a comment response, pairing status code and message with one page of comments.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealCommentBean(
    val code: Int,
    val data: RealCommentInfo,
    val msg: String
)
