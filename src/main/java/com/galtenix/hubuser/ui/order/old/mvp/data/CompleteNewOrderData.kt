/*
 * Sends the trade-in complete-order request and reports the outcome to a callback. logicRequest
 * passes the body unchanged to startRequestApi, which builds the completeNewOrder call. The
 * response then arrives in onSucceedRequest or onErrorRequest, and each of these calls one method
 * on the CompleteOrderDataCall given to the constructor.
 */
package com.galtenix.hubuser.ui.order.old.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.CompleteOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.body.CompleteOrderBody

/**
 * 以旧换新：完成订单
 */
class CompleteNewOrderData(private val call: CompleteOrderDataCall) :
    BaseData<CompleteOrderBean, CompleteOrderBody>() {

    override fun logicRequest(body: CompleteOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CompleteOrderBody) {
        api(Api.api.completeNewOrder(body)).build()
    }

    override fun onSucceedRequest(data: CompleteOrderBean, what: Int) {
        call.onCompleteOrderDataRequest(data)
    }

    /**
     * The status, msg and what values are dropped, so the callback only learns that the request
     * failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCompleteOrderDataError()
    }


    interface CompleteOrderDataCall : BaseCallBack {

        fun onCompleteOrderDataRequest(data: CompleteOrderBean)

        fun onCompleteOrderDataError()
    }

}
