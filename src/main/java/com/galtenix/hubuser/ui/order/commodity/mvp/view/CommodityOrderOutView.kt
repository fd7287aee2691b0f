/*
 * View contract for the commodity out-order screen. It signals whether loading succeeded, fills
 * the reason list, content text, price and shop info, and reports when sending has finished.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOutOrderInfo
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason

interface CommodityOrderOutView: BaseView {
    fun onCommodityOutOrderData()
    fun onCommodityOutOrderDataError()
    fun setOutOrderListContent(data: List<Reason>)
    fun setContentTextView(data: String)
    fun setOutPriceView(orderPrice: String)
    fun onSendCommodityOutData()
    fun setShopInfoView(data: CommodityOutOrderInfo)

}
