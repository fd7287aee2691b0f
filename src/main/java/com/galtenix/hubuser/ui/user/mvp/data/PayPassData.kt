/*
 * Sends a PayPassBody to the payPass API call without local checks. It passes the parsed
 * PayPassBean, or an error call with no arguments, to the PayPassDataCall supplied at
 * construction.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.PayPassBean
import com.galtenix.hubuser.ui.user.mvp.body.PayPassBody

class PayPassData(private val call: PayPassDataCall) : BaseData<PayPassBean, PayPassBody>() {
    override fun logicRequest(body: PayPassBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: PayPassBody) {
        api(Api.api.payPass(body)).build()
    }

    override fun onSucceedRequest(data: PayPassBean, what: Int) {
        call.onPayPassDataRequest(data)
    }

    /**
     * Nothing is shown to the user here, so the callback must report the error.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onPayPassDataError()
    }

    interface PayPassDataCall {
        fun onPayPassDataRequest(data: PayPassBean)
        fun onPayPassDataError()
    }
}
