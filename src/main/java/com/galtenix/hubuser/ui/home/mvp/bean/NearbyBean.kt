package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * Same code, data, msg shape as HomeFollowBean: data.records holds the nearby videos.
 */
data class NearbyBean(
    val code: Int,
    val data: HomeFollowInfo,
    val msg: String
)
