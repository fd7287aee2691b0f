/*
 * Holds one recharge option whose click flag is mutable while the other fields stay fixed.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class RechargeItem(
    val id: Int,
    val remark: String,
    val value: Int,
    var click: Boolean
)
