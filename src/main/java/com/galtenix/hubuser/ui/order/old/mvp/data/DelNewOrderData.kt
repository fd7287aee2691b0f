/*
 * Sends the trade-in delete-order request and passes the result to a DelNewOrderDataCall.
 * logicRequest forwards the body unchanged to startRequestApi, which builds the delNewOrder call.
 * A success hands the DelOrderBean on, and a failure triggers a no-argument error callback.
 */
package com.galtenix.hubuser.ui.order.old.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.DelOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.body.DelOrderBody

/**
 * 以旧换新：删除订单接口
 */
class DelNewOrderData(private val call: DelNewOrderDataCall) :
    BaseData<DelOrderBean, DelOrderBody>() {

    override fun logicRequest(body: DelOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelOrderBody) {
        api(Api.api.delNewOrder(body)).build()
    }

    override fun onSucceedRequest(data: DelOrderBean, what: Int) {
        call.onDelOrderDataRequest(data)
    }

    /**
     * The status and message are not passed on, so callers cannot tell one failure from another.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onDelOrderDataError()
    }

    interface DelNewOrderDataCall : BaseCallBack {

        fun onDelOrderDataRequest(data: DelOrderBean)

        fun onDelOrderDataError()
    }

}
