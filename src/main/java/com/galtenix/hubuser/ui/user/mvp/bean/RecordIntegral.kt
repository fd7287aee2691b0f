/*
 * One integral trade record; amounts and times are Strings, and only addOrSub is an Int.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class RecordIntegral(
    val addOrSub: Int,
    val createTime: String,
    val surplusIntegral: String,
    val time: String,
    val tradeIntegral: String,
    val tradeType: String
)
