/*
 * Pairs a read-only list of HomeFollowItem entries with a time string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem

data class LikesVideoItem(
    val praiseVideoResult: List<HomeFollowItem>,
    val time: String
)
