/*
 * Wraps a post-details response: status code, message and a reassignable data payload.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class PostDetailsBean(
    val code: Int,
    var data: PostDetailsInfo,
    val msg: String
)
