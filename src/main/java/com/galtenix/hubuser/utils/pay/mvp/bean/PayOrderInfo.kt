/*
 * response feeds Alipay (type "2"); uniformorder feeds WeChat pay (type "1").
 */
package com.galtenix.hubuser.utils.pay.mvp.bean

data class PayOrderInfo(
    val response: String,
    val uniformorder: Uniformorder
)
