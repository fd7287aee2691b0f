/*
 * Holds a status code and message alongside a list of IntegralTypeItem.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralTypeBean(
        val code: Int,
        val `data`: List<IntegralTypeItem>,
        val msg: String
)
