/*
 * Profile fields, all held as strings. Only follow is mutable, so follow state can change on an
 * existing instance.
 */
package com.galtenix.hubuser.ui.home.mvp

data class UserInfo(
    val address: String,
    val age: String,
    val backgroundPic: String?,
    val fansNum: String,
    var follow: String,
    val followNum: String,
    val id: String,
    val personalProfile: String,
    val praiseNum: String,
    val sex: String,
    val userHead: String,
    val userName: String
)
