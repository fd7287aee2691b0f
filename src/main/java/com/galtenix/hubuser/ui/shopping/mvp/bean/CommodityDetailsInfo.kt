/*
 * Bundles one product's info, its store, banner strings, CommentItem list and an Int collect
 * value.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class CommodityDetailsInfo(
    val collect: Int,
    val productCommend: List<CommentItem>,
    val productInfo: ProductInfo,
    val storeInfo: StoreInfo,
    val banner: ArrayList<String>,
    val contentNum: String
)
