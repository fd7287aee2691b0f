/*
 * Runs an order search: logicRequest sends the body unchanged to startRequestApi, which builds the
 * call from Api.api, and the bean or an error signal goes to InputOrderDataCall. No dialog is
 * shown and no tip is raised anywhere here, so how a failure appears to the user rests with the
 * caller.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.body.InputOrderBody

/**
 * 搜索订单
 */
class InputOrderData(private val call: InputOrderDataCall) : BaseData<InputOrderBean, InputOrderBody>() {

    /**
     * 搜索订单逻辑数据
     */
    override fun logicRequest(body: InputOrderBody) {
        startRequestApi(body)
    }

    /**
     * 搜索订单含参网络请求
     */
    override fun startRequestApi(body: InputOrderBody) {
        api(Api.api.inputOrder(body)).build()
    }

    /**
     * 网络请求成功回调
     */
    override fun onSucceedRequest(data: InputOrderBean, what: Int) {
        call.onInputOrderDataRequest(data)
    }

    /**
     * 网络请求失败回调
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onInputOrderDataError()
    }

    /**
     * 搜索订单接口回调
     */
    interface InputOrderDataCall {
        fun onInputOrderDataRequest(data: InputOrderBean)

        fun onInputOrderDataError()
    }
}
