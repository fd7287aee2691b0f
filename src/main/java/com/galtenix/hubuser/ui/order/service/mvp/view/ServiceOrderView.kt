/*
 * View contract with one method, which hands the view a SwipeRefreshUtils typed to
 * ServiceOrderListInfoItem together with the list adapter, so the view can attach both to its own
 * widgets.
 */
package com.galtenix.hubuser.ui.order.service.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.service.adapter.ServiceOrderServiceAdapter
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListInfoItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface ServiceOrderView : BaseView {

    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ServiceOrderListInfoItem>, serviceOrderServiceAdapter: ServiceOrderServiceAdapter)
}
