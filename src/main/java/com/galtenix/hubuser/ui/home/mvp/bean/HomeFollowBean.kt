/*
 * Response envelope pairing a code and msg with one HomeFollowInfo value.
 */
package com.galtenix.hubuser.ui.home.mvp.bean

data class HomeFollowBean(
    val code: Int,
    val data: HomeFollowInfo,
    val msg: String
)
