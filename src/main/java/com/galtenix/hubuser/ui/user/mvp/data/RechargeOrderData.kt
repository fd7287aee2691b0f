/*
 * Checks a RechargeOrderBody and, when integralId or money is filled in, sends it to the
 * rechargeOrder API call. It passes the parsed bean or an error signal to a RechargeOrderDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeOrderBean
import com.galtenix.hubuser.ui.user.mvp.body.RechargeOrderBody
import com.galtenix.hubuser.utils.other.To

class RechargeOrderData(private val call: RechargeOrderDataCall) :
    BaseData<RechargeOrderBean, RechargeOrderBody>() {
    override fun logicRequest(body: RechargeOrderBody) {
        // Either field is enough, so money "50" with a null integralId is sent. When both are
        // blank, only a tip asking for an amount is shown and no callback runs.
        if (body.integralId.isNullOrBlank() && body.money.isNullOrBlank()) {
            To.Tips("请选择或输入您充值的金额")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: RechargeOrderBody) {
        api(Api.api.rechargeOrder(body)).build()
    }

    override fun onSucceedRequest(data: RechargeOrderBean, what: Int) {
        call.onRechargeOrderDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown as a tip before the callback is told of the failure.
        To.Tips(msg)
        call.onRechargeOrderDataError()
    }

    interface RechargeOrderDataCall :BaseCallBack{
        fun onRechargeOrderDataRequest(data: RechargeOrderBean)
        fun onRechargeOrderDataError()
    }
}
