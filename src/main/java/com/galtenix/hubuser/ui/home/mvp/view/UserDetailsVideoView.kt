/*
 * Contract for a user's video list screen, which receives a SwipeRefreshUtils for HomeFollowItem
 * rows together with the UserDetailsVideoAdapter to wire up.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.adapter.UserDetailsVideoAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface UserDetailsVideoView : BaseView{

    fun initUserDetailsVideoRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<HomeFollowItem>, userDetailsVideoAdapter: UserDetailsVideoAdapter)
}
