/*
 * Wraps a HomeFollowItem from the home module with a status code and message.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem

data class VideoDetailsBean(
        val code: Int,
        val data: HomeFollowItem,
        val msg: String
)
