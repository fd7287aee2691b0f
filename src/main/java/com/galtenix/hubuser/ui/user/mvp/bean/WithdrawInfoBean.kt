/*
 * Wraps a WithdrawInfo payload with an integer code and a message, in the same shape as
 * WalletBean.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class WithdrawInfoBean(
    val code: Int,
    val data: WithdrawInfo,
    val msg: String
)
