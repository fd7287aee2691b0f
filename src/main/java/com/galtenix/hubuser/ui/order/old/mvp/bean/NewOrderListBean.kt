/*
 * Wraps one order-list response with the same code, data and msg layout as NewOrderDetailBean.
 */
package com.galtenix.hubuser.ui.order.old.mvp.bean

data class NewOrderListBean(
    val code: Int,
    val data: NewOrderListInfo,
    val msg: String
)
