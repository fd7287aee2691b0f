/*
 * Posts the body to Api.commodityOutOrder without checks and forwards either the returned bean or
 * a plain failure signal to CommodityOutOrderDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOutOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOutOrderBody

class CommodityOutOrderData(private val call: CommodityOutOrderDataCall) :
    BaseData<CommodityOutOrderBean, CommodityOutOrderBody>() {

    override fun logicRequest(body: CommodityOutOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityOutOrderBody) {
        api(Api.api.commodityOutOrder(body)).build()
    }

    override fun onSucceedRequest(data: CommodityOutOrderBean, what: Int) {
        call.onCommodityOutOrderData(data)
    }

    /**
     * The server status and msg are not passed on, and no tip is shown, unlike ActivationData and
     * SendCommodityOutData.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityOutOrderDataError()
    }

    interface CommodityOutOrderDataCall {
        fun onCommodityOutOrderData(data: CommodityOutOrderBean)
        fun onCommodityOutOrderDataError()
    }
}
