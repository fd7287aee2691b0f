/*
 * Pairs an integer code and a message string with one CarInfoInfo payload.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class CarInfoBean(
    val code: Int,
    val data: CarInfoInfo,
    val msg: String
)
