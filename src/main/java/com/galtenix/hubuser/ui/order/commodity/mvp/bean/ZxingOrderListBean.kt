/*
 * Wraps a list of ZxingOrderItem with a status code and message.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class ZxingOrderListBean(
    val code: Int,
    val data: MutableList<ZxingOrderItem>,
    val msg: String
)
