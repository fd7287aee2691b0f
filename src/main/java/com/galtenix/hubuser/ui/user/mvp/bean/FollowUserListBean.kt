/*
 * Pairs an integer code and msg text with a FollowUserListInfo payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowUserListBean(
    val code: Int,
    val `data`: FollowUserListInfo,
    val msg: String
)
