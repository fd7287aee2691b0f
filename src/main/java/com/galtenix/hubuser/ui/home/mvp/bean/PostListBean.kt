/*
 * Wraps a post list payload with a numeric code and message text.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class PostListBean(
    val code: Int,
    val `data`: PostListInfo,
    val msg: String
)
