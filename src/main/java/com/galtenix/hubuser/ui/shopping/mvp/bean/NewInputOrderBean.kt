/*
 * Holds a status code and message alongside a NewInputOrderInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class NewInputOrderBean(
        val code: Int,
        val `data`: NewInputOrderInfo,
        val msg: String
)
