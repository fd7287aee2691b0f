package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的邀请实体类
 */
data class MyInvitationBean(val code: Int, val data: MyInvitationInfo, val msg: String)
