/*
 * Sends a new comment. logicRequest checks that the body has non-blank content and then calls
 * startRequestApi, which hands the sendRealComment API call to the base class. The result comes
 * back through onSucceedRequest or onErrorRequest, and both forward it to the
 * SendRealCommentDataCall passed to the constructor.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.SendRealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.SendRealCommentBody
import com.galtenix.hubuser.utils.other.To

/**
 *
 * DESC：发送评论Data
 */
class SendRealCommentData(private val call: SendRealCommentDataCall) :
    BaseData<SendRealCommentBean, SendRealCommentBody>() {

    override fun logicRequest(body: SendRealCommentBody) {
        // Null, empty or whitespace-only content stops here with a tip, so no request is made and
        // no callback fires.
        if (body.content.isNullOrBlank()) {
            To.Tips("请输入内容")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: SendRealCommentBody) {
        api(Api.api.sendRealComment(body))
            .build()
    }

    override fun onSucceedRequest(data: SendRealCommentBean, what: Int) {
        call.onSendRealCommentDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The server message is shown here because the error callback passes on neither status nor
        // message.
        To.Tips(msg)
        call.onSendRealCommentDataError()
    }


    interface SendRealCommentDataCall {
        fun onSendRealCommentDataRequest(data: SendRealCommentBean)
        fun onSendRealCommentDataError()
    }
}
