/*
 * Server reply to the order request, wrapping the bean PayOrderInfo.
 */
package com.galtenix.hubuser.utils.pay.mvp.bean

data class PayOrderBean(
    val code: Int,
    val data: PayOrderInfo,
    val msg: String
)
