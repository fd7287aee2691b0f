/*
 * Store entry: address, picture and name as strings; id, storeId and praise as integers.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectShopItem(
    val address: String,
    val id: Int,
    val praise: Int,
    val storeId: Int,
    val storeName: String,
    val storePic: String
)
