/*
 * Wraps a Circle payload together with an integer code and msg text.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class CircleBean(
    val code: Int,
    val data: Circle,
    val msg: String
)
