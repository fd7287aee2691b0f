/*
 * Pairs an integer code and msg text with a FollowCircleListInfo payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowCircleListBean(
    val code: Int,
    val `data`: FollowCircleListInfo,
    val msg: String
)
