/*
 * Fetches wallet data with no input checks and no dialog, then gives the WalletBean to a
 * WalletDataCall or signals failure through onWalletDataError.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.WalletBean
import com.galtenix.hubuser.ui.user.mvp.body.WalletBody

class WalletData(private val call: WalletDataCall) : BaseData<WalletBean, WalletBody>() {

    override fun logicRequest(body: WalletBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: WalletBody) {
        api(Api.api.wallet(body))
            .build()
    }

    override fun onSucceedRequest(data: WalletBean, what: Int) {
        call.onWalletDataRequest(data)
    }

    /**
     * No tip is shown here, so any error text the user sees must come from the caller's
     * onWalletDataError.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onWalletDataError()
    }

    interface WalletDataCall {
        fun onWalletDataRequest(data: WalletBean)
        fun onWalletDataError()
    }
}
