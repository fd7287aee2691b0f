/*
 * View contract for the zxing order list: load success and failure signals, plus a hook that hands
 * over the CommodityZxingOrderAdapter to attach.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.adapter.CommodityZxingOrderAdapter

interface CommodityZxingOrderView: BaseView {
    fun onZxingOrderListDataRequest()
    fun onZxingOrderListDataError()
    fun initCommodityZxingOrderAdapter(commodityZxingOrderAdapter: CommodityZxingOrderAdapter)
}
