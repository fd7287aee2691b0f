/*
 * Sends the body unchanged to Api.commodityOrderOut and relays the result to
 * CommodityOrderOutDataCall, with no validation and no dialog.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderOutBody

class CommodityOrderOutData(private val call: CommodityOrderOutDataCall) :
    BaseData<CommodityOrderOutBean, CommodityOrderOutBody>() {

    /**
     * Calling startRequestApi directly behaves the same, since this method adds nothing before it.
     */
    override fun logicRequest(body: CommodityOrderOutBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityOrderOutBody) {
        api(Api.api.commodityOrderOut(body)).build()
    }

    override fun onSucceedRequest(data: CommodityOrderOutBean, what: Int) {
        call.onCommodityOrderOutDataRequest(data)
    }

    /**
     * status and msg are ignored here, so any message for the user must come from the caller's own
     * error handling.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityOrderOutDataError()
    }

    interface CommodityOrderOutDataCall {
        fun onCommodityOrderOutDataRequest(data: CommodityOrderOutBean)
        fun onCommodityOrderOutDataError()
    }
}
