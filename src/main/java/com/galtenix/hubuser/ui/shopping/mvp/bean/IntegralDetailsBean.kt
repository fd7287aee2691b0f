/*
 * Response wrapper: a numeric code, a message and one IntegralDetailsInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class IntegralDetailsBean(
    val code: Int,
    val `data`: IntegralDetailsInfo,
    val msg: String
)
