/*
 * Uploads a chosen video file, then posts the video record with the uploaded address. logicRequest
 * stores the body and starts the upload. SendAppFile reports back through the SendFileInterface
 * overrides, and sendSucceed puts the returned URL into the body before the sendVideo call. The
 * dialog opened before the upload is closed on upload failure and on either API outcome.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.seven.SendAppFile
import com.galtenix.hubuser.seven.SendFileInterface
import com.galtenix.hubuser.ui.home.mvp.bean.SendVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.SendVideoBody
import com.galtenix.hubuser.utils.other.To

class SendVideoData(private val call: SendVideoDataCall) : BaseData<SendVideoBean, SendVideoBody>(), SendFileInterface {

    interface SendVideoDataCall : BaseCallBack{
        fun onSendVideoDataRequest(data:SendVideoBean)
        fun onSendVideoDataError()
    }

    /**
     * Set only in logicRequest and read by every later step, so logicRequest must run before any
     * of them.
     */
    private lateinit var sendVideoBody: SendVideoBody

    override fun logicRequest(body: SendVideoBody) {
        sendVideoBody = body
        // A null or blank path shows a tip and stops, with no dialog, upload or request.
        if (sendVideoBody.video.isNullOrBlank()){
            To.Tips("请选择视频")
        }else{
            sendVideoFile()
        }
    }

    private fun sendVideoFile(){
        call.showDialog()
        SendAppFile().sendFile("2", arrayListOf(sendVideoBody.video!!),this)
    }

    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Exactly one path was uploaded, so the first URL belongs to it.
        sendVideoBody.video = fileUrlList[0]
        startRequestApi(sendVideoBody)
    }

    override fun sendFileError(msg: String) {
        To.Tips(msg)
        call.dismissDialog()
    }

    override fun startRequestApi(body: SendVideoBody) {
        // Sends the stored body rather than the parameter; by this point its video field holds the
        // uploaded URL.
        api(Api.api.sendVideo(sendVideoBody)).build()
    }

    override fun onSucceedRequest(data: SendVideoBean, what: Int) {
        call.dismissDialog()
        call.onSendVideoDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.dismissDialog()
        call.onSendVideoDataError()
    }
}
