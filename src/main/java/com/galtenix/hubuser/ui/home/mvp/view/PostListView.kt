/*
 * Contract for a post list screen, which receives a SwipeRefreshUtils for CircleItem rows together
 * with the CircleAdapter to wire up.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface PostListView : BaseView {

    fun initAdapterSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<CircleItem>, circleAdapter: CircleAdapter)

}
