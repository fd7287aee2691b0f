/*
 * Holds a status code and message alongside a PayOrderInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class IntegralOrderBean(
        val code: Int,
        val `data`: PayOrderInfo,
        val msg: String
)
