/*
 * Wraps a user's post list payload with a numeric code and message.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserDetailsPostBean(
    val code: Int,
    val `data`: UserDetailsPostInfo,
    val msg: String
)
