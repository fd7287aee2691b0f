package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的邀请实体类
 */
data class MyInvitationRecord(
    val createTime: String,
    val id: Int,
    val userHead: String,
    val userName: String
)
