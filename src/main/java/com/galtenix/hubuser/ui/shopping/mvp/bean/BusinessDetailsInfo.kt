/*
 * Groups a Product list, one StoreInfo, and the secKillTime and collect values, both kept as
 * strings.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class BusinessDetailsInfo(
    val product: List<Product>,
    val storeInfo: StoreInfo,
    val secKillTime: String,
    val collect: String
)
