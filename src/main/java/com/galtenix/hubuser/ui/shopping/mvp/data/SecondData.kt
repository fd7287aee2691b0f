/*
 * Sends a SecondBody through Api.api.second and reports the outcome to a SecondDataCall. No dialog
 * or tip is shown here.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondBean
import com.galtenix.hubuser.ui.shopping.mvp.body.SecondBody

class SecondData(private val call: SecondDataCall) : BaseData<SecondBean, SecondBody>() {

    //数据请求逻辑
    override fun logicRequest(body: SecondBody) {
        // Nothing is validated; the body goes straight to the request.
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: SecondBody) {
        api(Api.api.second(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: SecondBean, what: Int) {
        call.onSecondDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The error callback takes no arguments, so status and msg stop here.
        call.onSecondDataError()
    }

    interface SecondDataCall {
        fun onSecondDataRequest(data: SecondBean)
        fun onSecondDataError()
    }
}
