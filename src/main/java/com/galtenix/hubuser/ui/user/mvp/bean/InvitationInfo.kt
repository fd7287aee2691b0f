/*
 * Holds invite text, the invite code, zxContent and a picture URL as strings.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class InvitationInfo(
    val content: String,
    val inviteCode: String,
    val zxContent: String,
    val picUrl:String
)
