/*
 * Pairs a ServiceOrderListInfo payload with a numeric code and a message.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

data class ServiceOrderListBean(
    val code: Int,
    val `data`: ServiceOrderListInfo,
    val msg: String
)
