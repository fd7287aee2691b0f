/*
 * Deletes a commodity order: the body goes unchanged to Api.delCommodityOrder, and the response
 * bean or a failure signal is handed to DelCommodityOrderDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.DelCommodityOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.DelCommodityOrderBody

class DelCommodityOrderData(private val call: DelCommodityOrderDataCall) :
    BaseData<DelCommodityOrderBean, DelCommodityOrderBody>() {

    override fun logicRequest(body: DelCommodityOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelCommodityOrderBody) {
        api(Api.api.delCommodityOrder(body)).build()
    }

    override fun onSucceedRequest(data: DelCommodityOrderBean, what: Int) {
        call.onDelCommodityOrderData(data)
    }

    /**
     * The failure reaches the caller without status or msg and no tip is shown, so different
     * failure causes look the same to the caller.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onDelCommodityOrderDataError()
    }

    /**
     * This interface extends BaseCallBack, but no dialog methods are called from this class.
     */
    interface DelCommodityOrderDataCall : BaseCallBack {
        fun onDelCommodityOrderData(data: DelCommodityOrderBean)
        fun onDelCommodityOrderDataError()
    }
}
