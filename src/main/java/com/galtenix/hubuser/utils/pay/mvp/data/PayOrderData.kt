package com.galtenix.hubuser.utils.pay.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.utils.pay.mvp.bean.PayOrderBean
import com.galtenix.hubuser.utils.pay.mvp.body.PayOrderBody
import com.galtenix.hubuser.utils.other.To

class PayOrderData(private val call: PayOrderDataCall) : BaseData<PayOrderBean, PayOrderBody>() {

    override fun logicRequest(body: PayOrderBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: PayOrderBody) {
        call.showDialog()
        api(Api.api.payOrder(body)).build()
    }

    override fun onSucceedRequest(data: PayOrderBean, what: Int) {
        call.dismissDialog()
        call.onPayOrderDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        To.Tips(msg)
        call.onPayOrderDataError()
    }

    interface PayOrderDataCall : BaseCallBack {
        fun onPayOrderDataRequest(data: PayOrderBean)

        fun onPayOrderDataError()
    }
}
