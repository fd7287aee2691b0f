/*
 * Holds one collected commodity: its ids, name, picture, sales count and three integer prices.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectUserCommodityItem(
    val changePrice: Int,
    val id: Int,
    val price: Int,
    val productId: Int,
    val productName: String,
    val productPic: String,
    val salesNum: Int,
    val vipPrice: Int
)
