/*
 * Groups a list of CircleItem posts from the home module under one time string.
 */
package com.galtenix.hubuser.ui.user.mvp.bean

import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem

data class LikesPostItem(
    val praiseNoteResult: List<CircleItem>,
    val time: String
)
