/*
 * Holds one product entry of a store's recommendations; ShopBestInfo.records lists these.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ShopBestItem(
    val changePrice: Double,
    val id: Int,
    val productName: String,
    val productPic: String,
    val retailPrice: Double,
    val stance: String,
    val storeId: Int,
    val storeName: String,
    val vipPrice: Double
)
