/*
 * Describes one followed user by ids, userName, userHead, sign text and integer followStatus.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class FollowUserListRecord(
    val followStatus: Int,
    val id: Int,
    val sign: String,
    val userHead: String,
    val userId: Int,
    val userName: String
)
