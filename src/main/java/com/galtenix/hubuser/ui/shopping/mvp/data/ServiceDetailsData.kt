/*
 * Fetches service details for the given body and forwards the bean to a ServiceDetailsDataCall.
 * That call does not extend BaseCallBack, so no dialog is managed. Failures pass on no status or
 * message.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceDetailsBody

class ServiceDetailsData(private val call: ServiceDetailsDataCall):BaseData<ServiceDetailsBean,ServiceDetailsBody>(){

    //数据请求逻辑
    override fun logicRequest(body: ServiceDetailsBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: ServiceDetailsBody) {
        // The endpoint used is Api.api.serviceDetail, and the body is not checked first.
        api(Api.api.serviceDetail(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: ServiceDetailsBean, what: Int) {
        call.onServiceDetailsDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onServiceDetailsDataError()
    }

    interface ServiceDetailsDataCall{
        fun onServiceDetailsDataRequest(data:ServiceDetailsBean)
        fun onServiceDetailsDataError()
    }
}
