/*
 * Loads comment messages using the shared MessageBody type, with no validation. The bean is
 * forwarded unchanged, and errors call the error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody

class MessageCommentData(private val call: MessageCommentDataCall) : BaseData<MessageCommentBean, MessageBody>() {

    override fun logicRequest(body: MessageBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MessageBody) {
        // MessageFansData and MessageLikesData take the same body type and differ only in the
        // endpoint and bean.
        api(Api.api.messageComment(body)).build()
    }

    override fun onSucceedRequest(data: MessageCommentBean, what: Int) {
        call.onMessageCommentData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are dropped.
        call.onMessageCommentDataError()
    }

    interface MessageCommentDataCall {
        fun onMessageCommentData(data: MessageCommentBean)

        fun onMessageCommentDataError()
    }
}
