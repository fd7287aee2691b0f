/*
 * Holds one trade record; tradeMoney is a String while surplusMoney is a Double.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class WalletItem(
    val addOrSub: Int,
    val createTime: String,
    val surplusMoney: Double,
    val time: String,
    val tradeMoney: String,
    val tradeRemarks: String
)
