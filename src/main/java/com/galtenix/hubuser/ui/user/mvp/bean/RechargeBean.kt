package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 充值实体类
 */
data class RechargeBean(val code: Int, val data: List<RechargeItem>, val msg: String)
