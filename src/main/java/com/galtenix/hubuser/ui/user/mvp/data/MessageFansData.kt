/*
 * Loads fan messages with the shared MessageBody and no validation. The bean goes to
 * MessageFansDataCall, and failures only reach its error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody

class MessageFansData(private val call: MessageFansDataCall) : BaseData<MessageFansBean, MessageBody>() {

    override fun logicRequest(body: MessageBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MessageBody) {
        api(Api.api.messageFans(body)).build()
    }

    override fun onSucceedRequest(data: MessageFansBean, what: Int) {
        call.onMessageFansData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The callback is named onMessageFansError, not onMessageFansDataError, and gets no
        // failure details.
        call.onMessageFansError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface MessageFansDataCall {
        fun onMessageFansData(data: MessageFansBean)

        fun onMessageFansError()
    }
}
