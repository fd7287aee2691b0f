/*
 * Wraps a WalletInfo payload together with an integer code and a message string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class WalletBean(
    val code: Int,
    val data: WalletInfo,
    val msg: String
)
