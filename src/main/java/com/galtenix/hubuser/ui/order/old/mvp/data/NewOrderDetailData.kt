/*
 * Fetches one trade-in order's details and forwards the outcome to a NewOrderDetailDataCall. The
 * body goes unchanged from logicRequest to startRequestApi, which builds the newOrderDetail call.
 * A success delivers the NewOrderDetailBean, and a failure calls onNewOrderDetailDataError.
 */
package com.galtenix.hubuser.ui.order.old.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailBean
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderDetailBody

/**
 * 以旧换新：订单详情
 */
class NewOrderDetailData(private val call: NewOrderDetailDataCall) :
    BaseData<NewOrderDetailBean, NewOrderDetailBody>() {


    override fun logicRequest(body: NewOrderDetailBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: NewOrderDetailBody) {
        api(Api.api.newOrderDetail(body)).build()
    }

    override fun onSucceedRequest(data: NewOrderDetailBean, what: Int) {
        call.onNewOrderDetailDataRequest(data)
    }

    /**
     * Failure details (status, msg, what) are discarded, so the error callback takes no arguments.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onNewOrderDetailDataError()
    }


    interface NewOrderDetailDataCall {

        fun onNewOrderDetailDataRequest(data: NewOrderDetailBean)

        fun onNewOrderDetailDataError()
    }

}
