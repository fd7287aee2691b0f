/*
 * Posts a comment through Api.api.postComment. A PostCommentBean goes to onPostCommentDataRequest
 * on success, and a failure goes to onPostCommentDataError. Unlike several sibling classes, the
 * body is not validated and no tip is shown.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.PostCommentBody

class PostCommentData(private val call: PostCommentDataCall) : BaseData<PostCommentBean, PostCommentBody>() {
    override fun logicRequest(body: PostCommentBody) = startRequestApi(body)

    override fun startRequestApi(body: PostCommentBody) {
        api(Api.api.postComment(body)).build()
    }

    override fun onSucceedRequest(data: PostCommentBean, what: Int) {
        call.onPostCommentDataRequest(data)
    }

    /**
     * status and msg are dropped, so the callback learns only that the request failed, not why.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onPostCommentDataError()
    }

    interface PostCommentDataCall {
        fun onPostCommentDataRequest(data: PostCommentBean)

        fun onPostCommentDataError()
    }
}
