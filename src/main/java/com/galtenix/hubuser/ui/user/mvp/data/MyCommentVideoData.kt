/*
 * Sends a MyCommentVideoBody to the myCommentVideo API call without any local checks. It reports
 * either the parsed MyCommentVideoBean or an error call with no arguments to the
 * MyCommentVideoDataCall passed in.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoBean
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentVideoBody

class MyCommentVideoData(private val call: MyCommentVideoDataCall) :
    BaseData<MyCommentVideoBean, MyCommentVideoBody>() {
    override fun logicRequest(body: MyCommentVideoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MyCommentVideoBody) {
        api(Api.api.myCommentVideo(body)).build()
    }

    /**
     * The what request code is ignored because this class starts only the one myCommentVideo
     * request.
     */
    override fun onSucceedRequest(data: MyCommentVideoBean, what: Int) {
        call.onMyCommentVideoDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onMyCommentVideoDataError()
    }

    interface MyCommentVideoDataCall {
        fun onMyCommentVideoDataRequest(data: MyCommentVideoBean)
        fun onMyCommentVideoDataError()
    }
}
