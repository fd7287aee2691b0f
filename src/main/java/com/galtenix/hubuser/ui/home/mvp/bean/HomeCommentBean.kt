/*
 * Response envelope pairing a code and msg with a list of HomeCommentItem entries.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class HomeCommentBean(
    val code: Int,
    val data: List<HomeCommentItem>,
    val msg: String
)
