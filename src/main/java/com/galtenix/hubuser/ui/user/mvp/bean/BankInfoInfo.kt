/*
 * Bank entry whose isClick is the only mutable property; the others are fixed.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class BankInfoInfo(
    val bankLogo: String,
    val bankName: String,
    val bankNum: String,
    val id: Int,
    var isClick: Boolean
)
