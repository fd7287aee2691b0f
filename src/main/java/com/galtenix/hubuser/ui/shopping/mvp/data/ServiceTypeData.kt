/*
 * Loads service type data for a ServiceTypeBody and hands either the bean or a bare failure signal
 * to a ServiceTypeDataCall. There is no validation, dialog or tip.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceTypeBody

class ServiceTypeData(private val call: ServiceTypeDataCall) : BaseData<ServiceTypeBean, ServiceTypeBody>() {

    //数据请求逻辑
    override fun logicRequest(body: ServiceTypeBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: ServiceTypeBody) {
        // The body is passed unchanged to Api.api.serviceType.
        api(Api.api.serviceType(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: ServiceTypeBean, what: Int) {
        call.onServiceTypeDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The listener cannot tell failures apart, since status and msg are not forwarded.
        call.onServiceTypeDataError()
    }

    interface ServiceTypeDataCall {
        fun onServiceTypeDataRequest(data: ServiceTypeBean)
        fun onServiceTypeDataError()
    }
}
