/*
 * Pairs a PayOrderInfo payload with a numeric code and a message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class RechargeOrderBean(
    val code: Int,
    val data: PayOrderInfo,
    val msg: String
)
