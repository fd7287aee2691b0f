/*
 * Pairs a numeric code and a message with a list of UserAddressItem entries.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserAddressBean(
    val code: Int,
    val data: List<UserAddressItem>,
    val msg: String
)
