/*
 * Pairs an integer code and a message with one CommodityOrderDetailsInfo payload.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class CommodityOrderDetailsBean(
    val code: Int,
    val data: CommodityOrderDetailsInfo,
    val msg: String
)
