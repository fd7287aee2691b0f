/*
 * Sends a DissolutionBody to the dissolution endpoint as soon as logicRequest runs, with no field
 * checks or progress dialog, and forwards the DissolutionBean or a failure signal to
 * DissolutionDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.DissolutionBean
import com.galtenix.hubuser.ui.user.mvp.body.DissolutionBody
import com.galtenix.hubuser.utils.other.To

class DissolutionData(private val call: DissolutionDataCall) :
     BaseData<DissolutionBean, DissolutionBody>() {
    interface DissolutionDataCall : BaseCallBack {
        fun onDissolutionDataRequest(data: DissolutionBean)
        fun onDissolutionDataError()
    }

    override fun logicRequest(body: DissolutionBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DissolutionBody) {
        api(Api.api.dissolution(body)).build()
    }

    override fun onSucceedRequest(data: DissolutionBean, what: Int) {
        call.onDissolutionDataRequest(data)
    }

    /**
     * The error tip is the only place the server message reaches the user, because the callback
     * carries no details.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onDissolutionDataError()
    }
}
