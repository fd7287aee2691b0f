/*
 * Response envelope with a status code, the follower payload and an untyped message.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserFansBean(
    val code: Int,
    val `data`: UserFans,
    val msg: Any
)
