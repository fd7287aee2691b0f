/*
 * Groups three Double wallet balances with authentication text, an IntegralAgreement and a
 * TradeDetail.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class WalletInfo(
    val authentication: String,
    val balance: Double,
    val integralAgreement: IntegralAgreement,
    val rebateBalance: Double,
    val rechargeBalance: Double,
    val tradeDetail: TradeDetail
)
