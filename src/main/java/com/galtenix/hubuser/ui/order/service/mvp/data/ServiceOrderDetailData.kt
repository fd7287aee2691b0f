/*
 * Fetches the detail of one service-type order and passes the bean or a failure signal to
 * ServiceOrderDetailDataCall. Unlike the callback interfaces of the other order actions, this one
 * does not extend BaseCallBack, and logicRequest adds no checks before startRequestApi.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderDetailBean
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderDetailBody

/**
 * @desc:服务类订单详情
 */
class ServiceOrderDetailData(private val call: ServiceOrderDetailDataCall) :
    BaseData<ServiceOrderDetailBean, ServiceOrderDetailBody>() {
    interface ServiceOrderDetailDataCall {
        fun onServiceOrderDetailDataRequest(data: ServiceOrderDetailBean)
        fun onServiceOrderDetailDataError()
    }

    override fun logicRequest(body: ServiceOrderDetailBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: ServiceOrderDetailBody) {
        api(Api.api.serviceOrderDetail(body)).build()
    }

    override fun onSucceedRequest(data: ServiceOrderDetailBean, what: Int) {
        call.onServiceOrderDetailDataRequest(data)
    }

    /**
     * The error hook discards status and msg before notifying the caller.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onServiceOrderDetailDataError()
    }
}
