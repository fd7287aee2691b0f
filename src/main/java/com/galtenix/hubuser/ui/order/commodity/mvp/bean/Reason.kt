package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 表示退款原因的数据类。
 *
 * @property id 原因的ID，以整型表示。
 * @property refundReason 退款原因的描述，以字符串表示。
 * @property isClick 是否点击状态，以布尔值表示，可变。
 */
data class Reason(
    val id: Int,
    val refundReason: String,
    var isClick: Boolean
)
