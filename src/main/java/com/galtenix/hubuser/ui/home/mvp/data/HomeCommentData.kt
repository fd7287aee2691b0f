/*
 * Requests home comments through Api.api.homeComment: logicRequest forwards the body as it is to
 * startRequestApi. The HomeCommentBean then goes to onHomeCommentRequest on the
 * HomeCommentDataCall passed in.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.HomeCommentBean
import com.galtenix.hubuser.ui.home.mvp.body.HomeCommentBody
import com.galtenix.hubuser.utils.other.To

class HomeCommentData(private val call : HomeCommentDataCall) :BaseData<HomeCommentBean,HomeCommentBody>(){
    override fun logicRequest(body: HomeCommentBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: HomeCommentBody) {
        api(Api.api.homeComment(body)).build()
    }

    override fun onSucceedRequest(data: HomeCommentBean, what: Int) {
        call.onHomeCommentRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // On error, msg is passed to To.Tips, and then onHomeCommentError runs without status or
        // msg, so the caller cannot tell one failure from another.
        To.Tips(msg)
        call.onHomeCommentError()
    }

    interface HomeCommentDataCall : BaseCallBack {
        fun onHomeCommentRequest(data: HomeCommentBean)
        fun onHomeCommentError()
    }
}
