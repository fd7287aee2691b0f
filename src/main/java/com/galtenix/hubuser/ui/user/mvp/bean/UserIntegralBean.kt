/*
 * Wraps a UserIntegralInfo payload with a numeric status code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserIntegralBean(
        val code: Int,
        val data: UserIntegralInfo,
        val msg: String
)
