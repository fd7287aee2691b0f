/*
 * Wraps a ServiceDetailsInfo payload with an integer code and msg string.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class ServiceDetailsBean(
    val code: Int,
    val data: ServiceDetailsInfo,
    val msg: String
)
