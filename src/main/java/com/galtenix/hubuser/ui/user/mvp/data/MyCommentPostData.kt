/*
 * Sends a MyCommentPostBody to the myCommentPost API call without checking it. The result goes to
 * the MyCommentPostDataCall given at construction: the parsed MyCommentPostBean on success, or a
 * bare error signal on failure.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostBean
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentPostBody

class MyCommentPostData(private val call: MyCommentPostDataCall) :
    BaseData<MyCommentPostBean, MyCommentPostBody>() {
    override fun logicRequest(body: MyCommentPostBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MyCommentPostBody) {
        api(Api.api.myCommentPost(body)).build()
    }

    override fun onSucceedRequest(data: MyCommentPostBean, what: Int) {
        call.onMyCommentPostDataRequest(data)
    }

    /**
     * Status, message and request code are dropped, so the callback cannot tell one failure from
     * another.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onMyCommentPostDataError()
    }

    interface MyCommentPostDataCall {
        fun onMyCommentPostDataRequest(data: MyCommentPostBean)
        fun onMyCommentPostDataError()
    }
}
