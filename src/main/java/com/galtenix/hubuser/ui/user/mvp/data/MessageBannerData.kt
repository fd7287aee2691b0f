/*
 * Fetches the message-page banner without validating the body. The bean is forwarded to
 * MessageBannerDataCall, and an error only triggers its error method.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MessageBannerBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBannerBody

class MessageBannerData(private val call: MessageBannerDataCall) : BaseData<MessageBannerBean, MessageBannerBody>() {

    override fun logicRequest(body: MessageBannerBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MessageBannerBody) {
        api(Api.api.messageBanner(body)).build()
    }

    override fun onSucceedRequest(data: MessageBannerBean, what: Int) {
        call.onMessageBannerData(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // No tip is shown, and status, msg and what are ignored.
        call.onMessageBannerDataError()
    }

    /**
     * Unlike the other message callbacks, this one extends BaseCallBack, but this class never
     * calls its inherited methods.
     */
    interface MessageBannerDataCall : BaseCallBack {
        fun onMessageBannerData(data: MessageBannerBean)

        fun onMessageBannerDataError()
    }
}
