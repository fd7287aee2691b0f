/*
 * Sends a complete-order request for one order and reports the outcome to the caller through
 * CompleteOrderDataCall. logicRequest passes the body straight to startRequestApi with no checks,
 * and the two result hooks only forward to the callback.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.CompleteOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.body.CompleteOrderBody

/**
 * @desc:完成订单 Data
 */
class CompleteOrderData(private val call: CompleteOrderDataCall) :
    BaseData<CompleteOrderBean, CompleteOrderBody>() {
    interface CompleteOrderDataCall : BaseCallBack {
        fun onCompleteOrderDataRequest(data: CompleteOrderBean)
        fun onCompleteOrderDataError()
    }

    override fun logicRequest(body: CompleteOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CompleteOrderBody) {
        api(Api.api.completeOrder(body)).build()
    }

    override fun onSucceedRequest(data: CompleteOrderBean, what: Int) {
        call.onCompleteOrderDataRequest(data)
    }

    /**
     * The status code and message are dropped, so the callback only learns that the request
     * failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCompleteOrderDataError()
    }
}
