/*
 * Sends a comment in two stages. logicRequest rejects blank content locally, and only non-blank
 * content reaches Api.api.sendComment. Success passes a SendCommentBean to
 * onSendCommentDataRequest, and failure calls onSendCommentDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.SendCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.SendCommentBody
import com.galtenix.hubuser.utils.other.To

class SendCommentData(private val call: SendCommentDataCall) : BaseData<SendCommentBean, SendCommentBody>() {
    /**
     * Content that is null, empty or only whitespace triggers a prompt tip, and no request is
     * sent. Neither callback fires in that case, so the caller hears nothing back.
     */
    override fun logicRequest(body: SendCommentBody) {
        if (body.content.isNullOrBlank()) {
            To.Tips("请输入评论的内容")
        } else {
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: SendCommentBody) {
        api(Api.api.sendComment(body)).build()
    }

    override fun onSucceedRequest(data: SendCommentBean, what: Int) {
        call.onSendCommentDataRequest(data)
    }

    /**
     * Unlike the blank-content case, no tip is shown here, and status and msg are dropped before
     * the callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onSendCommentDataError()
    }

    interface SendCommentDataCall : BaseCallBack {
        fun onSendCommentDataRequest(data: SendCommentBean)

        fun onSendCommentDataError()
    }
}
