/*
 * Holds one user's profile and account figures, such as balance, integral, praise counts and vip
 * level, as an immutable data class.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

data class UserHome(
        val balance: Double,
        val birthday: String,
        val follow: String,
        val getPraiseNum: Int,
        val id: Int,
        val integral: Int,
        val phone: String,
        val praiseNum: Int,
        val sex: String,
        val userHead: String,
        val userName: String,
        val vip: Int,
    val sign: String
)
