/*
 * Confirms receipt by sending the body directly to Api.confirmReceipt and reporting either the
 * bean or a failure to ConfirmReceiptDataCall.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ConfirmReceiptBody

class ConfirmReceiptData(private val call: ConfirmReceiptDataCall) :
    BaseData<ConfirmReceiptBean, ConfirmReceiptBody>() {

    override fun logicRequest(body: ConfirmReceiptBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: ConfirmReceiptBody) {
        api(Api.api.confirmReceipt(body)).build()
    }

    override fun onSucceedRequest(data: ConfirmReceiptBean, what: Int) {
        call.onConfirmReceiptDataRequest(data)
    }

    /**
     * Only a no-argument error callback fires, and status and msg are dropped.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onConfirmReceiptDataError()
    }

    /**
     * This interface extends BaseCallBack, though this class never calls showDialog or
     * dismissDialog, so any progress UI is the caller's to manage.
     */
    interface ConfirmReceiptDataCall : BaseCallBack {
        fun onConfirmReceiptDataRequest(data: ConfirmReceiptBean)
        fun onConfirmReceiptDataError()
    }
}
