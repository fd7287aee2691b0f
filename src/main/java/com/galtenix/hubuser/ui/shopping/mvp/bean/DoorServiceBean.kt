/*
 * Pairs an integer code and a string message with one DoorServiceInfo payload.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class DoorServiceBean(
    val code: Int,
    val `data`: DoorServiceInfo,
    val msg: String
)
