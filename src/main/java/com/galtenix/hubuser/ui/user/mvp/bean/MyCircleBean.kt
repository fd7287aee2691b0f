/*
 * Circle response with a status code, message text and a MyCircleInfo payload.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class MyCircleBean(
    val code: Int,
    val data: MyCircleInfo,
    val msg: String
)
