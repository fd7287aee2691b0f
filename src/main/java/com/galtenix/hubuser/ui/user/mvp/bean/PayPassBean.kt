package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 支付密码实体类
 */
data class PayPassBean(val code: Int, val data: PayPassInfo, val msg: String)
