/*
 * Places a VIP order request from the body as given and forwards the VipOrderBean to a
 * VipOrderDataCall, showing the server's message as a tip when the request fails.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.VipOrderBean
import com.galtenix.hubuser.ui.user.mvp.body.VipOrderBody
import com.galtenix.hubuser.utils.other.To

class VipOrderData (private val call: VipOrderDataCall) : BaseData<VipOrderBean, VipOrderBody>() {

    override fun logicRequest(body: VipOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: VipOrderBody) {
        api(Api.api.vipOrder(body))
            .build()
    }

    override fun onSucceedRequest(data: VipOrderBean, what: Int) {
        call.onVipOrderDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown as a tip first, because the callback that follows carries no
        // message of its own.
        To.Tips(msg)
        call.onVipOrderDataError()
    }

    interface VipOrderDataCall : BaseCallBack {
        fun onVipOrderDataRequest(data: VipOrderBean)
        fun onVipOrderDataError()
    }
}
