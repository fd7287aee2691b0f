/*
 * Loads one page of service-type orders for the body's type, pagination and userId, and forwards
 * the resulting bean or a failure signal to ServiceOrderListDataCall. No checks are made before
 * the request.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListBean
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderListBody

/**
 * @desc:服务类订单列表
 */
class ServiceOrderListData(private val call: ServiceOrderListDataCall) :
    BaseData<ServiceOrderListBean, ServiceOrderListBody>() {
    interface ServiceOrderListDataCall {
        fun onServiceOrderListDataRequest(data: ServiceOrderListBean)
        fun onServiceOrderListDataError()
    }

    override fun logicRequest(body: ServiceOrderListBody) {
        startRequestApi(body)
    }

    /**
     * No page state is kept here, so each call sends whatever pagination the body carries.
     */
    override fun startRequestApi(body: ServiceOrderListBody) {
        api(Api.api.serviceOrderList(body)).build()
    }

    override fun onSucceedRequest(data: ServiceOrderListBean, what: Int) {
        call.onServiceOrderListDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onServiceOrderListDataError()
    }
}
