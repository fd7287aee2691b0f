/*
 * Posts a general comment through the comment call and tells the callback whether it succeeded,
 * handing over the returned bean on success.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CommentBody

//通用评论
class CommentData(private val call: CommentDataCall): BaseData<CommentBean, CommentBody>() {



    override fun logicRequest(body: CommentBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommentBody) {
        api(Api.api.comment(body)).build()
    }

    override fun onSucceedRequest(data: CommentBean, what: Int) {
        call.onCommentDataRequest(data)
    }

    /**
     * Failure is silent to the user and carries no detail to the callback, so any UI message must
     * come from the implementer.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommentDataError()
    }

    interface CommentDataCall{
        fun onCommentDataRequest(data: CommentBean)
        fun onCommentDataError()
    }
}
