/*
 * Wraps one CommodityDetailsInfo payload with a response code and message.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommodityDetailsBean(
    val code: Int,
    val `data`: CommodityDetailsInfo,
    val msg: String
)
