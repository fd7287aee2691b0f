/*
 * Wraps a VipInfo payload with a numeric status code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class VipBean(
        val code: Int,
        val data: VipInfo,
        val msg: String
)
