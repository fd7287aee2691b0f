/*
 * Loads fault types: logicRequest passes the body unchanged to startRequestApi, which builds the
 * call from Api.api without a dialog. FaultTypeDataCall receives the bean on success, or a bare
 * error signal after the message has been shown as a tip.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.body.FaultTypeBody
import com.galtenix.hubuser.utils.other.To

/**
 * 选择故障类型
 */
class FaultTypeData(private val call: FaultTypeDataCall) : BaseData<FaultTypeBean, FaultTypeBody>() {

    /**
     * 选择故障类型逻辑数据
     */
    override fun logicRequest(body: FaultTypeBody) {
        startRequestApi(body)
    }

    /**
     * 选择故障类型含参请求
     */
    override fun startRequestApi(body: FaultTypeBody) {
        api(Api.api.faultType(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: FaultTypeBean, what: Int) {
        // The bean is handed over as received; no field is inspected here.
        call.onFaultTypeDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onFaultTypeDataError()
    }

    /**
     * 选择故障类型返回
     */
    interface FaultTypeDataCall {
        fun onFaultTypeDataRequest(data: FaultTypeBean)

        fun onFaultTypeDataError()
    }
}
