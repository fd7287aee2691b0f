/*
 * Holds a status code and message alongside an IntegralPayInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralPayBean(
        val code: Int,
        val `data`: IntegralPayInfo,
        val msg: String
)
