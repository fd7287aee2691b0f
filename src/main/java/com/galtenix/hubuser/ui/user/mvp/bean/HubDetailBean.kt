/*
 * Wraps one HubDetailInfo payload with an integer code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HubDetailBean(
    val code: Int,
    val `data`: HubDetailInfo,
    val msg: String
)
