package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 支付密码实体类
 */
data class PayPassInfo(val passWord: String, val phone: String)
