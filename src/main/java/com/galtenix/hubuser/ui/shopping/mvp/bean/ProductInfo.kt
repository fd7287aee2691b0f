/*
 * Product record whose four price fields are strings, while id, sales count and store id are
 * integers.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ProductInfo(
    val changePrice: String,
    val id: Int,
    val productName: String,
    val productPic: String,
    val remarks: String,
    val retailPrice: String,
    val salesNum: Int,
    val secKillPrice: String,//秒杀价格
    val secKill: String,
    val storeId: Int,
    val vipPrice: String
)
