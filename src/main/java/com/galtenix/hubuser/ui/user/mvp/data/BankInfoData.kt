/*
 * Fetches bank info for the given body with no field checks and no progress dialog, passing the
 * returned BankInfoBean or an error notice to BankInfoDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoBean
import com.galtenix.hubuser.ui.user.mvp.body.BankInfoBody
import com.galtenix.hubuser.utils.other.To

class BankInfoData(private val call: BankInfoDataCall) :
     BaseData<BankInfoBean, BankInfoBody>() {
    interface BankInfoDataCall : BaseCallBack {
        fun onBankInfoDataRequest(data: BankInfoBean)
        fun onBankInfoDataError()
    }

    override fun logicRequest(body: BankInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BankInfoBody) {
        api(Api.api.bankInfo(body)).build()
    }

    override fun onSucceedRequest(data: BankInfoBean, what: Int) {
        call.onBankInfoDataRequest(data)
    }

    /**
     * The server message is shown as a tip before the caller learns of the failure, because the
     * caller's error hook receives no message text of its own.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onBankInfoDataError()
    }
}
