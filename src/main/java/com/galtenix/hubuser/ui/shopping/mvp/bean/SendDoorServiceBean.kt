/*
 * Response wrapper carrying a code, a message and a PayOrderInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class SendDoorServiceBean(
    val code: Int,
    val data: PayOrderInfo,
    val msg: String
)
