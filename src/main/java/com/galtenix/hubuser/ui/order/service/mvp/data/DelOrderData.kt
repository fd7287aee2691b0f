/*
 * Sends a delete-order request built from DelOrderBody and relays the result to DelOrderDataCall.
 * logicRequest forwards the body unchanged, so a null orderId is not caught here.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.DelOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.body.DelOrderBody

/**
 * @desc:删除订单 Data
 */
class DelOrderData(private val call: DelOrderDataCall) :
    BaseData<DelOrderBean, DelOrderBody>() {
    interface DelOrderDataCall : BaseCallBack {
        fun onDelOrderDataRequest(data: DelOrderBean)
        fun onDelOrderDataError()
    }

    override fun logicRequest(body: DelOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelOrderBody) {
        api(Api.api.delOrder(body)).build()
    }

    override fun onSucceedRequest(data: DelOrderBean, what: Int) {
        call.onDelOrderDataRequest(data)
    }

    /**
     * Failure reaches the callback without status or message, so the caller cannot tell error
     * kinds apart.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onDelOrderDataError()
    }
}
