/*
 * Response wrapper holding an integer code, a message and a BankInfoInfo list.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class BankInfoBean(
    val code: Int,
    val data: List<BankInfoInfo>,
    val msg: String
)
