/*
 * Sends user feedback behind a progress dialog. Blank content is rejected with a tip before any
 * dialog opens. Otherwise showDialog runs, and the feedback call is built.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.FeedbackBean
import com.galtenix.hubuser.ui.user.mvp.body.FeedbackBody
import com.galtenix.hubuser.utils.other.To

class FeedbackData(private val call: FeedbackDataCall) : BaseData<FeedbackBean, FeedbackBody>() {

    override fun logicRequest(body: FeedbackBody) {
        if (body.feedbackContent.isNullOrBlank()) To.Tips("请输入反馈内容")
        else startRequestApi(body)
    }

    override fun startRequestApi(body: FeedbackBody) {
        call.showDialog()
        api(Api.api.feedback(body)).build()
    }

    override fun onSucceedRequest(data: FeedbackBean, what: Int) {
        // Both result overrides close the dialog before their callback, so it closes on success or
        // error. The returned bean is dropped.
        call.dismissDialog()
        call.onFeedbackData()
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.dismissDialog()
        // The server message is neither shown nor passed on.
        call.onFeedbackDataError()
    }

    interface FeedbackDataCall : BaseCallBack {
        fun onFeedbackData()

        fun onFeedbackDataError()
    }
}
