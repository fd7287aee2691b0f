/*
 * Pairs an integer code and a message with one CommodityOutOrderInfo payload.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class CommodityOutOrderBean(
    val code: Int,
    val data: CommodityOutOrderInfo,
    val msg: String
)
