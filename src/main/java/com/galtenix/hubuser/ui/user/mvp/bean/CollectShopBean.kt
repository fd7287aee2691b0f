/*
 * Response wrapper pairing a code and message with one CollectShopInfo object.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class CollectShopBean(
    val code: Int,
    val data: CollectShopInfo,
    val msg: String
)
