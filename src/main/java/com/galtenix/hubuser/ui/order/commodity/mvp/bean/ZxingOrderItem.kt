/*
 * Immutable order entry; as a data class it gets value equality, hashing, copy and toString.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.bean

data class ZxingOrderItem(
    val activeNum: Int,
    val orderNum: String,
    val orderType: String,
    val productName: String,//商品名称
    val productPic: String,
    val buyType: String,//1商城出票 2柜台出票
    val storeId: String,//仅当buyType=2该参数有值
)
