/*
 * Wraps a list of WalletItem records; data class equality compares the list contents.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class TradeDetail(
    val records: List<WalletItem>
)
