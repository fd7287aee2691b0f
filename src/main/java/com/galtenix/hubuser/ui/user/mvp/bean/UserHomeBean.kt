/*
 * Wraps a UserHome payload with a numeric status code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserHomeBean(
        val code: Int,
        val data: UserHome,
        val msg: String
)
