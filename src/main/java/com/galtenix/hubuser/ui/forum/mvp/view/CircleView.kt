/*
 * Screen contract for the circle feed: the view gets a top adapter, plus a CircleAdapter together
 * with a SwipeRefreshUtils typed on CircleItem, and attaches them to its widgets.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.CircleTopAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface CircleView : BaseView{

    fun initCircleTopAdapter(circleAdapter: CircleTopAdapter)

    fun initAdapterSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<CircleItem>,
                                     circleAdapter: CircleAdapter)

}
