/*
 * Submits a service payment from the account balance and routes the result to a
 * ServiceBalancePayDataCall, handling one error status separately. No validation or dialog is done
 * here.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody

class ServiceBalancePayData(private val call: ServiceBalancePayDataCall) : BaseData<ServiceBalancePayBean, ServiceBalancePayBody>() {

    //数据请求逻辑
    override fun logicRequest(body: ServiceBalancePayBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: ServiceBalancePayBody) {
        api(Api.api.serviceBalancePay(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: ServiceBalancePayBean, what: Int) {
        call.onServiceBalancePayDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status 1002 goes to showBalanceRecharge and msg is dropped. Any other status passes msg
        // on, for example status 500 calls onServiceBalancePayDataError(msg).
        if (status == 1002)
            call.showBalanceRecharge()
        else
            call.onServiceBalancePayDataError(msg)
    }

    interface ServiceBalancePayDataCall : BaseCallBack {
        fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean)
        fun onServiceBalancePayDataError(msg: String)
        /**
         * Called instead of the error callback when the status is 1002.
         */
        fun showBalanceRecharge()
    }
}
