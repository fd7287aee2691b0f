/*
 * Response wrapper pairing a status code and message with one SecondInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class SecondBean(
    val code: Int,//状态码
    val data: SecondInfo,
    val msg: String
)
