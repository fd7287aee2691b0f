/*
 * Fetches the balance-use display data with no local checks. logicRequest goes straight to
 * startRequestApi, which builds the balanceIntegral call from Api.api, and the two result
 * overrides pass the outcome to the callback given at construction.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalanceIntegralBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BalanceIntegralBody

//余额使用-显示
class BalanceIntegralData(private val call: BalanceIntegralDataCall) : BaseData<BalanceIntegralBean, BalanceIntegralBody>() {


    override fun logicRequest(body: BalanceIntegralBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BalanceIntegralBody) {
        api(Api.api.balanceIntegral(body)).build()
    }

    override fun onSucceedRequest(data: BalanceIntegralBean, what: Int) {
        call.onBalanceIntegralDataRequest(data)
    }

    /**
     * Status, message and what are dropped, so the caller learns only that the request failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onBalanceIntegralDataError()
    }

    interface BalanceIntegralDataCall : BaseCallBack {
        fun onBalanceIntegralDataRequest(data: BalanceIntegralBean)
        fun onBalanceIntegralDataError()

    }
}
