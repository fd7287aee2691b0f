/*
 * Requests an upload token through BaseData. logicRequest goes straight to startRequestApi, which
 * shows the callback's dialog and then builds the qiNiuToken call. Success and failure both
 * dismiss the dialog first. The bean then goes to setQiNiuTokenDataRequest, and an error message
 * goes to setQiNiuTokenDataError.
 */
package com.galtenix.hubuser.seven

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData

class QiNiuTokenData(call: QiNiuTokenDataCallBack) : BaseData<QiNiuTokenBean, QiNiuTokenBody>() {
    private val call: QiNiuTokenDataCallBack

    override fun logicRequest(body: QiNiuTokenBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: QiNiuTokenBody) {
        call.showDialog()
        api(Api.api.qiNiuToken(body)).build()
    }

    override fun onSucceedRequest(data: QiNiuTokenBean, what: Int) {
        call.dismissDialog()
        call.setQiNiuTokenDataRequest(data)
    }

    interface QiNiuTokenDataCallBack : BaseCallBack {

        fun setQiNiuTokenDataRequest(data: QiNiuTokenBean) //成功监听

        fun setQiNiuTokenDataError(msg: String)
    }


    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        call.setQiNiuTokenDataError(msg)
    }

    init {
        this.call = call
    }
}
