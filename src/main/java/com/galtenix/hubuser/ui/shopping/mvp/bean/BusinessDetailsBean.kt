/*
 * Wraps one BusinessDetailsInfo payload together with an integer code and message string.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class BusinessDetailsBean(
    val code: Int,
    val data: BusinessDetailsInfo,
    val msg: String
)
