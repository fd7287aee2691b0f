/*
 * Contract for a user's post list screen, which receives a SwipeRefreshUtils for
 * UserDetailsPostItem rows together with the UserDetailsPostAdapter to wire up.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface UserDetailsPostView : BaseView{

    fun initFansSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<UserDetailsPostItem>, userDetailsPostAdapter: UserDetailsPostAdapter)


}
