package com.galtenix.hubuser.ui.order.commodity.mvp.bean

/**
 * 表示商店信息的数据类。
 *
 * @property address 商店的地址，以字符串表示。
 * @property latitude 商店的纬度，以字符串表示。
 * @property longitude 商店的经度，以字符串表示。
 * @property storeName 商店的名称，以字符串表示。
 */
data class Store(
    val address: String,
    val latitude: String,
    val longitude: String,
    val storeName: String
)
