/*
 * Contract for the order list screen, through which it receives a SwipeRefreshUtils over
 * NewOrderListItem paired with the NewOrderAdapter that shows those items.
 */
package com.galtenix.hubuser.ui.order.old.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.old.adapter.NewOrderAdapter
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface NewOrderAllView:BaseView {
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<NewOrderListItem>, newOrderAdapter: NewOrderAdapter)
}
