/*
 * Fetches messages through Api.api.message, forwarding the body unchanged from logicRequest to
 * startRequestApi.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.MessageBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody

class MessageData(private val call : MessageDataCall) :BaseData<MessageBean,MessageBody>(){
    override fun logicRequest(body: MessageBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MessageBody) {
        api(Api.api.message(body)).build()
    }

    /**
     * Success and failure each map directly onto MessageDataCall, an interface that does not
     * extend BaseCallBack. Failure carries no status or message.
     */
    override fun onSucceedRequest(data: MessageBean, what: Int) {
       call.onMessageData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
       call.onMessageDataError()
    }

    interface MessageDataCall {
        fun onMessageData(data: MessageBean)
        fun onMessageDataError()
    }
}
