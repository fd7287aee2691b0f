/*
 * Pairs a HomeFollowInfo payload with a numeric code and message text.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserDetailsVideoBean(
    val code: Int,
    val data: HomeFollowInfo,
    val msg: String
)
