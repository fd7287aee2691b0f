/*
 * Wraps a registration response: integer status code, RegisterInfo payload and message.
 */
package com.galtenix.hubuser.ui.login.mvp.bean

data class RegisterBean(
    val code: Int,
    val `data`: RegisterInfo,
    val msg: String
)
