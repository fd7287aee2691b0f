/*
 * Contract for a follow list screen, which receives a SwipeRefreshUtils for HomeFollowItem rows
 * together with the HomeFollowAdapter to wire up.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.adapter.HomeFollowAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface FollowView : BaseView {

    fun initFansSwipeRefreshUtils(swipeRefreshUtils:SwipeRefreshUtils<HomeFollowItem>,homeFollowAdapter:HomeFollowAdapter)

}
