/*
 * A code, data and msg response wrapper whose data is the order's PayOrderInfo.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

data class VipOrderBean(
    val code: Int,
    val data: PayOrderInfo,
    val msg: String
)
