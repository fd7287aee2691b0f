/*
 * Wraps a numeric code and a message around a payload of type Data.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class PostCommentBean(
    val code: Int,
    val data: Data,
    val msg: String
)
