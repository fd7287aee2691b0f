/*
 * One comment entry with its text, author name and head, and two time strings.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class HomeCommentItem(
    val content: String,
    val createTime: String,
    val time: String,
    val userHead: String,
    val userName: String
)
