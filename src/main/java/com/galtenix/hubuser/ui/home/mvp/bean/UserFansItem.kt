/*
 * One follower row, where followStatus is the only field that can change after creation.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class UserFansItem(
    var followStatus: Int,
    val id: String,
    val userHead: String,
    val userId: String,
    val userName: String,
    val sign: String
)
