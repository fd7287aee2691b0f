/*
 * Two result callbacks, one per order action, each passing an Int orderIndex with the response
 * bean so the implementer can match a result to its order.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean

interface CommodityOrderOperationView: BaseView {
    fun onBalancePayCommodityDataRequest(orderIndex: Int,data: BalancePayCommodityBean)
    fun onConfirmReceiptDataRequest(orderIndex:Int,data: ConfirmReceiptBean)
}
