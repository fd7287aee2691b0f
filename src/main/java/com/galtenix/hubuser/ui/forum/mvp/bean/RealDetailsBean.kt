/*
 * Wraps a details response carrying industry information, plus status code and message.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

data class RealDetailsBean(
    val code: Int,
    val data: RealDetailsInfo,
    val msg: String
)
