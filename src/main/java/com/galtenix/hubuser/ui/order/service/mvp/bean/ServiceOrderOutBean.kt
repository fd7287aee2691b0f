/*
 * Pairs a ServiceOrderOutInfo payload with a numeric code and a message.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

data class ServiceOrderOutBean(
    val code: Int,
    val `data`: ServiceOrderOutInfo,
    val msg: String
)
