/*
 * Fetches exchange details: logicRequest passes the body straight to startRequestApi, which builds
 * the call from Api.api, and the outcome goes to IntegralDetailsDataCall. No dialog or tip is
 * shown here.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralDetailsBody

/**
 * 兑换详情
 */
class IntegralDetailsData(private val call: IntegralDetailsDataCall) : BaseData<IntegralDetailsBean, IntegralDetailsBody>() {

    /**
     * 兑换详情逻辑数据
     */
    override fun logicRequest(body: IntegralDetailsBody) {
        startRequestApi(body)
    }

    /**
     * 兑换详情含参请求
     */
    override fun startRequestApi(body: IntegralDetailsBody) {
        api(Api.api.integralDetails(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: IntegralDetailsBean, what: Int) {
        call.onIntegralDetailsDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Failure reaches the caller only as onIntegralDetailsDataError; status, msg and what are
        // dropped, so any message must come from the caller.
        call.onIntegralDetailsDataError()
    }

    /**
     * 兑换详情返回
     */
    interface IntegralDetailsDataCall {
        fun onIntegralDetailsDataRequest(data: IntegralDetailsBean)

        fun onIntegralDetailsDataError()
    }
}
