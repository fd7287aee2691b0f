package com.galtenix.hubuser.ui.shopping.mvp.bean

/**
 * 店铺的推荐产品
 */

data class ShopBestInfo(
    val asc: Boolean,
    val condition: Any,
    val current: Int,
    val limit: Int,
    val offset: Int,
    val offsetCurrent: Int,
    val openSort: Boolean,
    val orderByField: Any,
    val pages: Int,
    val records: List<ShopBestItem>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
