/*
 * Wraps one CommentInfo payload with an integer code and message string.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommentBean(
    val code: Int,
    val data: CommentInfo,
    val msg: String
)
