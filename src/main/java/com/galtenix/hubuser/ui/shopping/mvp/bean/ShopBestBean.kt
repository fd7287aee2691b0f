/*
 * Wraps a ShopBestInfo payload with an integer code and msg string, none nullable.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ShopBestBean(
        val code: Int,
        val data: ShopBestInfo,
        val msg: String
)
