/*
 * Wraps one HomeShoppingInfo payload together with an integer code and a string message.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class HomeShoppingBean(
    val code: Int,
    val data: HomeShoppingInfo,
    val msg: String
)
