/*
 * Fetches commodity order details by passing the body straight to Api.commodityOrderDetails. It
 * hands either the bean or a bare error signal to CommodityOrderDetailsDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderDetailsBody

class CommodityOrderDetailsData(private val call: CommodityOrderDetailsDataCall) :
    BaseData<CommodityOrderDetailsBean, CommodityOrderDetailsBody>() {

    override fun logicRequest(body: CommodityOrderDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityOrderDetailsBody) {
        api(Api.api.commodityOrderDetails(body)).build()
    }

    override fun onSucceedRequest(data: CommodityOrderDetailsBean, what: Int) {
        call.onCommodityOrderDetailsDataRequest(data)
    }

    /**
     * status and msg are dropped, so the caller learns only that the request failed, and no tip is
     * shown.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityOrderDetailsDataError()
    }

    /**
     * This interface does not extend BaseCallBack, and this class opens no dialog.
     */
    interface CommodityOrderDetailsDataCall {
        fun onCommodityOrderDetailsDataRequest(data: CommodityOrderDetailsBean)
        fun onCommodityOrderDetailsDataError()
    }
}
