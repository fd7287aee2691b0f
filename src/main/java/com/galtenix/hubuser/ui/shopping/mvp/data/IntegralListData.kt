/*
 * Loads the exchange list with no client-side checks, forwarding the body to startRequestApi,
 * which builds the call from Api.api. Results go to IntegralListDataCall; no dialog is used, and
 * the error callback carries no details.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListBean
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralListBody

/**
 * 兑换列表
 */
class IntegralListData(private val call: IntegralListDataCall) : BaseData<IntegralListBean, IntegralListBody>() {

    /**
     * 兑换列表逻辑数据
     */
    override fun logicRequest(body: IntegralListBody) {
        startRequestApi(body)
    }

    /**
     * 兑换列表含参请求
     */
    override fun startRequestApi(body: IntegralListBody) {
        api(Api.api.integralList(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: IntegralListBean, what: Int) {
        call.onIntegralListDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are not passed on, so the caller learns only that the request
        // failed.
        call.onIntegralListDataError()
    }

    /**
     * 兑换列表返回
     */
    interface IntegralListDataCall {
        fun onIntegralListDataRequest(data: IntegralListBean)

        fun onIntegralListDataError()
    }
}
