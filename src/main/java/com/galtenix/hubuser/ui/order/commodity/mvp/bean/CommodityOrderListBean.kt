/*
 * Pairs an integer code and a message with one CommodityOrderListInfo payload.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class CommodityOrderListBean(
    val code: Int,
    val data: CommodityOrderListInfo,
    val msg: String
)
