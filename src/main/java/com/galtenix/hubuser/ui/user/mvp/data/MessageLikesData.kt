/*
 * Loads like messages with the shared MessageBody and no input checks. The result bean is passed
 * to MessageLikesDataCall unchanged.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikesBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody

class MessageLikesData(private val call: MessageLikesDataCall) : BaseData<MessageLikesBean, MessageBody>() {

    override fun logicRequest(body: MessageBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MessageBody) {
        api(Api.api.messageLikes(body)).build()
    }

    override fun onSucceedRequest(data: MessageLikesBean, what: Int) {
        call.onMessageLikesData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The callback is named onMessageLikesError, and status, msg and what are all ignored.
        call.onMessageLikesError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface MessageLikesDataCall {
        fun onMessageLikesData(data: MessageLikesBean)

        fun onMessageLikesError()
    }
}
