package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的邀请实体类
 */
data class MyInvitationInfo(val records: List<MyInvitationRecord>)
