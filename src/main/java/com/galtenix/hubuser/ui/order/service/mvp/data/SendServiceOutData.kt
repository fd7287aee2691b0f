/*
 * Submits an outbound request for a service-type order in two stages: it validates the body,
 * uploads the product photos through SendAppFile, then posts the body with the uploaded file URLs
 * in place of the local ones. The body is kept in a field between stages because the upload
 * answers through the SendFileInterface callbacks. showDialog runs before the upload and
 * dismissDialog on each end path.
 */
package com.galtenix.hubuser.ui.order.service.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.SendCommodityOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.SendCommodityOutBody
import com.galtenix.hubuser.utils.other.To
import java.util.ArrayList

/**
 * @desc:服务类订单出库申请 Data，先上传照片再提交
 */
class SendServiceOutData(private val call: SendCommodityOutDataCall) :
    BaseData<SendCommodityOutBean, SendCommodityOutBody>(), SendFileInterface {
    interface SendCommodityOutDataCall : BaseCallBack {
        fun onSendCommodityOutData(data: SendCommodityOutBean)
        fun onSendCommodityOutDataError()
    }

    override fun logicRequest(body: SendCommodityOutBody) {
        // Stored before validation, so the field is already set whenever sendSucceed can run.
        sendCommodityOutBody = body

        // Only the first failed check shows a tip and nothing is sent; with an orderId but a blank
        // refundId, just the refund-reason tip appears.
        when {
            body.orderId.isNullOrBlank() -> {
                To.Tips("请传入订单ID")
            }
            body.refundId.isNullOrBlank() -> {
                To.Tips("请选择退款理由")
            }
            body.refundReason.isNullOrBlank() -> {
                To.Tips("请输入退款原因")
            }
            body.productPic.size > 0 -> {
                call.showDialog()
                SendAppFile().sendFile("1", body.productPic, this)
            }
            else -> {
                To.Tips("请上传照片")
            }
        }
    }

    private lateinit var sendCommodityOutBody: SendCommodityOutBody
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        sendCommodityOutBody.productPic = fileUrlList
        startRequestApi(sendCommodityOutBody)
    }

    /**
     * Upload failure never reaches onSendCommodityOutDataError; the caller only gets
     * dismissDialog.
     */
    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: SendCommodityOutBody) {
        api(Api.api.sendServiceOrderOut(body)).build()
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
}
