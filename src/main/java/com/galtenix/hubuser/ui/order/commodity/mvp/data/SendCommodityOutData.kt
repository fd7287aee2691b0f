/*
 * Submits a refund request with photos. After field checks it opens a dialog, uploads the
 * pictures, swaps in their URLs, then posts the body to Api.sendCommodityOut. The body is kept in
 * a field so the upload callback can reach it. The dialog stays open across both the upload and
 * the request, and it closes on upload failure, request success or request error.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.SendCommodityOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.SendCommodityOutBody
import com.galtenix.hubuser.utils.other.To

class SendCommodityOutData(private val call: SendCommodityOutDataCall) :
    BaseData<SendCommodityOutBean, SendCommodityOutBody>(), SendFileInterface {

    private lateinit var sendCommodityOutBody: SendCommodityOutBody

    override fun logicRequest(body: SendCommodityOutBody) {
        // The body is stored before the checks, so the field holds it even when a check fails and
        // no upload starts.
        sendCommodityOutBody = body
        // Checks run in the order orderId, refundId, refundReason, then a non-empty productPic
        // list. The first failure shows its tip and returns before the dialog opens.
        if (body.orderId.isNullOrBlank()) {
            To.Tips("请传入订单ID")
            return
        }
        if (body.refundId.isNullOrBlank()) {
            To.Tips("请选择退款理由")
            return
        }
        if (body.refundReason.isNullOrBlank()) {
            To.Tips("请输入退款原因")
            return
        }
        if (body.productPic.size <= 0) {
            To.Tips("请上传照片")
            return
        }
        call.showDialog()
        SendAppFile().sendFile("1", body.productPic, this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Replace the local pictures with their uploaded URLs before sending the request
        sendCommodityOutBody.productPic = fileUrlList
        startRequestApi(sendCommodityOutBody)
    }

    /**
     * Only the dialog is closed and a tip shown here, and onSendCommodityOutDataError is not
     * called for upload failures.
     */
    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: SendCommodityOutBody) {
        api(Api.api.sendCommodityOut(body)).build()
    }

    override fun onSucceedRequest(data: SendCommodityOutBean, what: Int) {
        call.dismissDialog()
        call.onSendCommodityOutData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onSendCommodityOutDataError()
    }

    interface SendCommodityOutDataCall : BaseCallBack {
        fun onSendCommodityOutData(data: SendCommodityOutBean)
        fun onSendCommodityOutDataError()
    }
}
