/*
 * View contract for a service order refund screen: the presenter reports loading, sending or error
 * outcomes, then fills in service info, rule text, price and a list of Reason choices.
 */
package com.galtenix.hubuser.ui.order.service.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderOutInfo

interface ServiceOrderOutView : BaseView {

    fun onServiceOrderOutData()

    fun onSendCommodityOutData()

    fun onServiceOrderOutDataError()

    fun setServiceInfoView(data: ServiceOrderOutInfo)

    fun setContentTextView(refundRule: String)

    fun setOutPriceView(outPrice: String)

    fun setOutOrderListContent(reason: List<Reason>)

}
