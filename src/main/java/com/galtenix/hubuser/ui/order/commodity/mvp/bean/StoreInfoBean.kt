package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 表示商店信息数据的实体类。
 *
 * @property code 响应码，以整型表示。
 * @property data 包含商店信息的Store对象。
 * @property msg 响应消息，以字符串表示。
 */
data class StoreInfoBean(
    val code: Int,
    val data: Store,
    val msg: String
)
