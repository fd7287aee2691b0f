/*
 * Requests integral type data for the given body and passes the resulting bean to an
 * IntegralTypeDataCall. No fields are checked, and no dialog or tip is shown.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralTypeBody

class IntegralTypeData(private val call: IntegralTypeDataCall):BaseData<IntegralTypeBean,IntegralTypeBody>(){

    //数据请求逻辑
    override fun logicRequest(body: IntegralTypeBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: IntegralTypeBody) {
        // The body is sent unchanged through Api.api.integralType.
        api(Api.api.integralType(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: IntegralTypeBean, what: Int) {
        call.onIntegralTypeDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status and msg are dropped, so the listener learns only that the request failed.
        call.onIntegralTypeDataError()
    }

    interface IntegralTypeDataCall{
        fun onIntegralTypeDataRequest(data:IntegralTypeBean)
        fun onIntegralTypeDataError()
    }
}
