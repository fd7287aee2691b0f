/*
 * Requests VIP data unchecked and without a dialog, passing the VipBean or a failure signal to a
 * VipDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.VipBean
import com.galtenix.hubuser.ui.user.mvp.body.VipBody

class VipData(private val call: VipDataCall) : BaseData<VipBean, VipBody>() {

    override fun logicRequest(body: VipBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: VipBody) {
        api(Api.api.vip(body))
            .build()
    }

    override fun onSucceedRequest(data: VipBean, what: Int) {
        call.onVipData(data)
    }

    /**
     * Failure detail is discarded, so callers get onVipDataError with no status or message to
     * show.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onVipDataError()
    }

    interface VipDataCall {
        fun onVipData(data: VipBean)
        fun onVipDataError()
    }
}
