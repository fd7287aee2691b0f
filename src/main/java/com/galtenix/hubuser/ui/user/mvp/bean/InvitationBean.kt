/*
 * Wraps an InvitationInfo payload with an integer code and a message string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class InvitationBean(
    val code: Int,
    val `data`: InvitationInfo,
    val msg: String
)
