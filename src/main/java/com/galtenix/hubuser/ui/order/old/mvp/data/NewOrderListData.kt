/*
 * Requests one page of trade-in orders and reports it to a NewOrderListDataCall. logicRequest
 * forwards the body straight to startRequestApi, which builds the newOrderList call. The body's
 * type and page fields are set by the caller before each request.
 */
package com.galtenix.hubuser.ui.order.old.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListBean
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderListBody

/**
 * 以旧换新数据请求(订单列表)
 */
class NewOrderListData(private val call: NewOrderListDataCall) :
    BaseData<NewOrderListBean, NewOrderListBody>() {

    override fun logicRequest(body: NewOrderListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: NewOrderListBody) {
        api(Api.api.newOrderList(body)).build()
    }

    override fun onSucceedRequest(data: NewOrderListBean, what: Int) {
        call.onNewOrderListDataRequest(data)
    }

    /**
     * Only the fact of failure reaches the callback; status and msg are ignored.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onNewOrderListDataError()
    }

    interface NewOrderListDataCall {

        fun onNewOrderListDataRequest(data: NewOrderListBean)

        fun onNewOrderListDataError()
    }
}
