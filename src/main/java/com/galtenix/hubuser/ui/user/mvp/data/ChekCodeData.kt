/*
 * Submits a ChekCodeBody to the chekCode endpoint as soon as logicRequest is called, with no local
 * checks and no dialog, and hands the ChekCodeBean or a failure signal to ChekCodeDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.ChekCodeBean
import com.galtenix.hubuser.ui.user.mvp.body.ChekCodeBody
import com.galtenix.hubuser.utils.other.To

class ChekCodeData(private val call: ChekCodeDataCall) :
     BaseData<ChekCodeBean, ChekCodeBody>() {
    interface ChekCodeDataCall : BaseCallBack {
        fun onChekCodeDataRequest(data: ChekCodeBean)
        fun onChekCodeDataError()
    }

    override fun logicRequest(body: ChekCodeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: ChekCodeBody) {
        api(Api.api.chekCode(body)).build()
    }

    override fun onSucceedRequest(data: ChekCodeBean, what: Int) {
        call.onChekCodeDataRequest(data)
    }

    /**
     * Errors reach the user only through this tip, since the error callback gets neither the
     * status nor the message.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onChekCodeDataError()
    }
}
