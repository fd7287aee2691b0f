/*
 * Fetches door-service data with no client-side checks: logicRequest forwards the body straight to
 * startRequestApi, which builds the call from Api.api. No dialog is shown, and the outcome goes to
 * DoorServiceDataCall from the two request overrides.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.DoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.body.DoorServiceBody
import com.galtenix.hubuser.utils.other.To

/**
 * 即时门店
 */
class DoorServiceData(private val call: DoorServiceDataCall) : BaseData<DoorServiceBean, DoorServiceBody>() {

    /**
     * 即时门店逻辑数据
     */
    override fun logicRequest(body: DoorServiceBody) {
        startRequestApi(body)
    }

    /**
     * 即时门店含参请求
     */
    override fun startRequestApi(body: DoorServiceBody) {
        api(Api.api.doorService(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: DoorServiceBean, what: Int) {
        call.onDoorServiceDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // On failure the server's msg is shown as a tip before the caller is told, and status and
        // what are not read.
        To.Tips(msg)
        call.onDoorServiceDataError()
    }

    /**
     * 即时门店返回
     */
    interface DoorServiceDataCall {
        fun onDoorServiceDataRequest(data: DoorServiceBean)

        fun onDoorServiceDataError()
    }
}
