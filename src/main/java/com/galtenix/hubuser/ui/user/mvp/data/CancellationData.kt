/*
 * Sends a cancellation request straight from logicRequest, without checks or a dialog, and reports
 * only whether it succeeded.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.CancellationBean
import com.galtenix.hubuser.ui.user.mvp.body.CancellationBody
import com.galtenix.hubuser.utils.other.To

class CancellationData(private val call: CancellationDataCall) :
     BaseData<CancellationBean, CancellationBody>() {
    interface CancellationDataCall : BaseCallBack {
        fun onCancellationDataRequest()
        fun onCancellationDataError()
    }

    override fun logicRequest(body: CancellationBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CancellationBody) {
        api(Api.api.cancellation(body)).build()
    }

    /**
     * The returned CancellationBean is dropped, and the callback carries no data, so callers learn
     * only that the server accepted the request.
     */
    override fun onSucceedRequest(data: CancellationBean, what: Int) {
        call.onCancellationDataRequest()
    }

    /**
     * Shows the server message as a tip before the failure callback runs.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCancellationDataError()
    }
}
