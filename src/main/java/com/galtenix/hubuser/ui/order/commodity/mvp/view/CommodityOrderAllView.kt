/*
 * View contract with one hook, which hands over a SwipeRefreshUtils typed on
 * CommodityOrderListItem together with the CommodityOrderAllAdapter it is paired with.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.adapter.CommodityOrderAllAdapter
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface CommodityOrderAllView: BaseView {
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<CommodityOrderListItem>
                              , commodityOrderAllAdapter: CommodityOrderAllAdapter)

}
