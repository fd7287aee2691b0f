/*
 * Sends a MyCommentRealBody to the myCommentReal API call without checking it. The supplied
 * MyCommentRealDataCall gets the parsed MyCommentRealBean on success, or an error call with no
 * arguments on failure.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealBean
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentRealBody

class MyCommentRealData(private val call: MyCommentRealDataCall) :
    BaseData<MyCommentRealBean, MyCommentRealBody>() {
    override fun logicRequest(body: MyCommentRealBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: MyCommentRealBody) {
        api(Api.api.myCommentReal(body)).build()
    }

    override fun onSucceedRequest(data: MyCommentRealBean, what: Int) {
        call.onMyCommentRealDataRequest(data)
    }

    /**
     * No message is shown here or passed on, so the caller decides how a failure is reported.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onMyCommentRealDataError()
    }

    interface MyCommentRealDataCall {
        fun onMyCommentRealDataRequest(data: MyCommentRealBean)
        fun onMyCommentRealDataError()
    }
}
