/*
 * Sends a RechargeBody to the recharge API call without validation. It reports the parsed
 * RechargeBean on success, or an error call with no arguments, to the RechargeDataCall passed in.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeBean
import com.galtenix.hubuser.ui.user.mvp.body.RechargeBody

class RechargeData(private val call: RechargeDataCall) :
    BaseData<RechargeBean, RechargeBody>() {
    override fun logicRequest(body: RechargeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: RechargeBody) {
        api(Api.api.recharge(body)).build()
    }

    override fun onSucceedRequest(data: RechargeBean, what: Int) {
        call.onRechargeDataRequest(data)
    }

    /**
     * The status code and server message are not passed on to the callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRechargeDataError()
    }

    interface RechargeDataCall {
        fun onRechargeDataRequest(data: RechargeBean)
        fun onRechargeDataError()
    }
}
