/*
 * Revokes a refund by sending the body directly to Api.revokeRefund with no local checks, then
 * reports either the bean or a bare failure to RevokeRefundDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.RevokeRefundBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.RevokeRefundBody

class RevokeRefundData(private val call: RevokeRefundDataCall) :
    BaseData<RevokeRefundBean, RevokeRefundBody>() {

    override fun logicRequest(body: RevokeRefundBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: RevokeRefundBody) {
        api(Api.api.revokeRefund(body)).build()
    }

    override fun onSucceedRequest(data: RevokeRefundBean, what: Int) {
        call.onRevokeRefundDataRequest(data)
    }

    /**
     * status and msg are discarded and no tip is shown, so the caller only knows the revoke did
     * not succeed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRevokeRefundDataError()
    }

    interface RevokeRefundDataCall : BaseCallBack {
        fun onRevokeRefundDataRequest(data: RevokeRefundBean)
        fun onRevokeRefundDataError()
    }
}
