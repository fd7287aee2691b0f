package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * Same code, data, msg shape as HomeFollowBean: data.records holds the recommended videos.
 */
data class RecommendBean(
    val code: Int,
    val data: HomeFollowInfo,
    val msg: String
)
