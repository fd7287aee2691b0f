/*
 * Immutable data class holding a code, message and payload; equality compares all three.
 */
package com.galtenix.hubuser.ui.order.service.mvp.bean

data class ServiceOrderDetailBean(
    val code: Int,
    val `data`: ServiceOrderDetailInfo,
    val msg: String
)
