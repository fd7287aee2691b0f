/*
 * Screen contract for a list of IntegralListItem entries: it receives a SwipeRefreshUtils on that
 * item type with the IntegralContentAdapter that displays them.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.IntegralContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface IntegralContentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<IntegralListItem>, adapter: IntegralContentAdapter)
}
