/*
 * Holds a withdrawal rate as a String alongside the rebate balance as a Double.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class WithdrawInfo(
    val rate: String,
    val rebateBalance: Double
)
