/*
 * Checks real name and ID number, requires both ID card pictures, uploads the two pictures
 * together and then posts the body to the sendCar API call. The body is kept in sendCarBody
 * between the upload and the request so the returned URLs can replace the local paths. The dialog
 * opens once validation passes and closes after upload failure, request success or request
 * failure, and each outcome is reported to a SendCarDataCall.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.blankj.utilcode.util.RegexUtils
import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.user.mvp.bean.SendCarBean
import com.galtenix.hubuser.ui.user.mvp.body.SendCarBody
import com.galtenix.hubuser.utils.other.To

class SendCarData(private val call: SendCarDataCall) :
    BaseData<SendCarBean, SendCarBody>(), SendFileInterface {

    private lateinit var sendCarBody: SendCarBody

    override fun logicRequest(body: SendCarBody) {
        if (body.realName.isNullOrBlank()) {
            To.Tips("请输入真实姓名")
        } else if (body.identityCode.isNullOrBlank()) {
            To.Tips("请输入身份证号码")
        } else if (!RegexUtils.isIDCard18Exact(body.identityCode)) {
            To.Tips("请输入正确的身份证号码")
        } else if (body.identityFrontPic.isNullOrBlank()) {
            To.Tips("请上传身份证正面")
        } else if (body.identityAfterPic.isNullOrBlank()) {
            To.Tips("请上传身份证反面")
        } else {
            sendImageFileData(body)
        }
    }

    private fun sendImageFileData(body: SendCarBody) {
        call.showDialog()
        // The body is kept in this field because the upload result arrives later through
        // sendSucceed on this object.
        sendCarBody = body
        SendAppFile().sendFile(
            "1",
            arrayListOf(sendCarBody.identityFrontPic!!, sendCarBody.identityAfterPic!!),
            this
        )
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // The URLs are read by position: index 0 replaces the front picture and index 1 the back,
        // matching the order in which the two paths were sent.
        sendCarBody.identityFrontPic = fileUrlList[0]
        sendCarBody.identityAfterPic = fileUrlList[1]
        startRequestApi(sendCarBody)
    }

    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: SendCarBody) {
        api(Api.api.sendCar(body)).build()
    }

    override fun onSucceedRequest(data: SendCarBean, what: Int) {
        call.dismissDialog()
        call.onSendCarDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onSendCarDataError()
    }

    interface SendCarDataCall : BaseCallBack {
        fun onSendCarDataRequest(data: SendCarBean)
        fun onSendCarDataError()
    }
}
