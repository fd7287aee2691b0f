/*
 * Holds the user's balance and profile; contactName, contactPhone and sex may be null, so callers
 * must check them.
 */
package com.galtenix.hubuser.ui.shopping.mvp.bean

data class UserInfo(
    val balance: String,
    val contactName: String?,
    val contactPhone: String?,
    val first: Int,
    val sex: String?,
    val vip: Int
)
