/*
 * Holds one comment's text, creation times and author details, with integer ids.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class PostCommentItem(
    val content: String,
    val createTime: String,
    val id: Int,
    val time: String,
    val userHead: String,
    val userId: Int,
    val userName: String
)
