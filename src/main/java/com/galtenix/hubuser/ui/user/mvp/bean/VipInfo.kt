/*
 * Immutable holder for membership details: agreement, integer price, user head, user name and vip.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class VipInfo(
    val agreement: String,
    val price: Int,
    val userHead: String,
    val userName: String,
    val vip: Int
)
