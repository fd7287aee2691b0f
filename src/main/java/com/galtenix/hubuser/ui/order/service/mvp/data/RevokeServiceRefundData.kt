/*
 * Asks the server to revoke the refund on a service-type order, reusing the commodity order's
 * RevokeRefundBody and RevokeRefundBean types but calling revokeServiceOrder. The body goes from
 * logicRequest to startRequestApi unchanged, and success or failure is passed to
 * RevokeRefundDataCall.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.RevokeRefundBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.RevokeRefundBody

/**
 * @desc:撤销服务类订单退款
 */
class RevokeServiceRefundData(private val call: RevokeRefundDataCall) :
    BaseData<RevokeRefundBean, RevokeRefundBody>()  {
    interface RevokeRefundDataCall : BaseCallBack {
        fun onRevokeRefundDataRequest(data: RevokeRefundBean)
        fun onRevokeRefundDataError()
    }

    override fun logicRequest(body: RevokeRefundBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: RevokeRefundBody) {
        api(Api.api.revokeServiceOrder(body)).build()
    }

    override fun onSucceedRequest(data: RevokeRefundBean, what: Int) {
        call.onRevokeRefundDataRequest(data)
    }

    /**
     * status and msg are ignored; the caller only gets a bare error signal.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRevokeRefundDataError()
    }
}
