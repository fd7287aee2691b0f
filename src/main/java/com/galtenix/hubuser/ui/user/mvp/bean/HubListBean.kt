/*
 * Pairs one HubListInfo payload with an integer code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class HubListBean(
    val code: Int,
    val `data`: HubListInfo,
    val msg: String
)
