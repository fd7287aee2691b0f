/*
 * Fetches the outbound detail of a service-type order from serviceOrderOut and relays the
 * ServiceOrderOutBean or a failure to ServiceOrderOutDataCall. The body passes through
 * logicRequest to startRequestApi without checks.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderOutBean
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderOutBody

/**
 * @desc: 服务类出库详情
 */
class ServiceOrderOutData(private val call: ServiceOrderOutDataCall) :
    BaseData<ServiceOrderOutBean, ServiceOrderOutBody>() {
    interface ServiceOrderOutDataCall {
        fun onServiceOrderOutData(data: ServiceOrderOutBean)
        fun onServiceOrderOutDataError()
    }

    override fun logicRequest(body: ServiceOrderOutBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: ServiceOrderOutBody) {
        api(Api.api.serviceOrderOut(body)).build()
    }

    override fun onSucceedRequest(data: ServiceOrderOutBean, what: Int) {
        call.onServiceOrderOutData(data)
    }

    /**
     * Only a bare error signal reaches the caller; status and msg are not forwarded.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onServiceOrderOutDataError()
    }
}
