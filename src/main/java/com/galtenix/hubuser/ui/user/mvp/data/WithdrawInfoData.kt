/*
 * Fetches withdrawal information for the given body with no checks or dialog and forwards the
 * WithdrawInfoBean to a WithdrawInfoDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawInfoBean
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawInfoBody
import com.galtenix.hubuser.utils.other.To

class WithdrawInfoData(private val call: WithdrawInfoDataCall) : BaseData<WithdrawInfoBean, WithdrawInfoBody>() {

    override fun logicRequest(body: WithdrawInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: WithdrawInfoBody) {
        api(Api.api.withdrawInfo(body))
            .build()
    }

    override fun onSucceedRequest(data: WithdrawInfoBean, what: Int) {
        call.onWithdrawInfoDataRequest(data)
    }

    /**
     * On failure the server message is shown as a tip and then the error callback runs. Status and
     * what are not used.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onWithdrawInfoDataError()
    }

    /**
     * This callback does not extend BaseCallBack, so it offers no dialog hooks.
     */
    interface WithdrawInfoDataCall {
        fun onWithdrawInfoDataRequest(data: WithdrawInfoBean)
        fun onWithdrawInfoDataError()
    }
}
