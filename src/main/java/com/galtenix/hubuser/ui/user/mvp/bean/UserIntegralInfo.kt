/*
 * Groups the integral total with its agreement and trade-detail records.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserIntegralInfo(
        val integral: Int,
        val integralAgreement: IntegralAgreement,
        val tradeDetail: UserIntegralTradeDetail
)
