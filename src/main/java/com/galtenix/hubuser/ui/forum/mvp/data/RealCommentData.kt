/*
 * Sends a real-comment request through Api.api.realComment with an unchecked body. A
 * RealCommentBean goes to onRealCommentDataRequest on success, and any failure calls
 * onRealCommentDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.RealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealCommentBody

class RealCommentData(private val call: RealCommentDataCall) : BaseData<RealCommentBean, RealCommentBody>() {
    override fun logicRequest(body: RealCommentBody) = startRequestApi(body)

    override fun startRequestApi(body: RealCommentBody) {
        api(Api.api.realComment(body)).build()
    }

    override fun onSucceedRequest(data: RealCommentBean, what: Int) {
        call.onRealCommentDataRequest(data)
    }

    /**
     * No tip is shown and status, msg and what are ignored, so the caller must decide what the
     * user sees.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRealCommentDataError()
    }

    interface RealCommentDataCall {
        fun onRealCommentDataRequest(data: RealCommentBean)

        fun onRealCommentDataError()
    }
}
