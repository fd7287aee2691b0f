/*
 * Wraps one order-detail response, pairing a status code and message with its payload.
 */
package com.galtenix.hubuser.ui.order.old.mvp.bean

data class NewOrderDetailBean(
    val code: Int,
    val data: NewOrderDetailInfo,
    val msg: String
)
