package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 * Same code, data and msg wrapper as ShopBestBean; data.records holds the store's products.
 */
data class BusinessShopDetailsBean(
        val code: Int,
        val data: ShopBestInfo,
        val msg: String
)
