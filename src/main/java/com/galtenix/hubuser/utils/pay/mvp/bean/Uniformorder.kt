/*
 * Parameters handed to WxPayUtils.weChatPay; backticks escape the Kotlin keyword package.
 */
package com.galtenix.hubuser.utils.pay.mvp.bean

data class Uniformorder(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)
