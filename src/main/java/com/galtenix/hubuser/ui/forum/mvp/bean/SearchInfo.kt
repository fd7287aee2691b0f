/*
 * Combines Record results under IndustryInfo with CircleItem results under noteInfo in one object.
 */
package com.galtenix.hubuser.ui.forum.mvp.bean

import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem

data class SearchInfo(
    val IndustryInfo: List<Record>,
    val noteInfo: List<CircleItem>
)
