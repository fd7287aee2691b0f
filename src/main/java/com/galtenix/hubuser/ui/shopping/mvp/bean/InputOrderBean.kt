/*
 * Pairs an integer code and a string message with one InputOrderInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class InputOrderBean(
    val code: Int,
    val data: InputOrderInfo,
    val msg: String
)
