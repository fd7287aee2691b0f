/*
 * Requests the commodity order list with no local validation. logicRequest forwards the body to
 * startRequestApi, which builds the Api call, and the outcome is passed to
 * CommodityOrderListDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderListBody

class CommodityOrderListData(private val call: CommodityOrderListDataCall) :
    BaseData<CommodityOrderListBean, CommodityOrderListBody>() {

    override fun logicRequest(body: CommodityOrderListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityOrderListBody) {
        api(Api.api.commodityOrderList(body)).build()
    }

    override fun onSucceedRequest(data: CommodityOrderListBean, what: Int) {
        call.onCommodityOrderListData(data)
    }

    /**
     * Error details are discarded: the caller gets a no-argument signal and no tip is shown.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityOrderListDataError()
    }

    interface CommodityOrderListDataCall {
        fun onCommodityOrderListData(data: CommodityOrderListBean)
        fun onCommodityOrderListDataError()
    }
}
