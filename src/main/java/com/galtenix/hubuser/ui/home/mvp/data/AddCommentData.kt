/*
 * Wraps the add-comment request: logicRequest checks the body, and startRequestApi sends it
 * through Api.api.addComment to api(...).build(). The outcome goes to the AddCommentCall passed to
 * the constructor. Success hands the AddCommentBean to onAddCommentDataRequest, and failure calls
 * onAddCommentDataError without the status or msg.
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.AddCommentBean
import com.galtenix.hubuser.ui.home.mvp.body.AddCommentBody
import com.galtenix.hubuser.utils.other.To

class AddCommentData(private val call : AddCommentCall):BaseData<AddCommentBean,AddCommentBody>(){
    override fun logicRequest(body: AddCommentBody) {
        // Null, empty or whitespace-only content stops here with a fixed prompt passed to To.Tips,
        // so no request is sent and neither callback runs.
        if (body.content.isNullOrBlank()){
            To.Tips("请输入内容")
        }else{
            startRequestApi(body)
        }
    }

    override fun startRequestApi(body: AddCommentBody) {
        api(Api.api.addComment(body)).build()
    }

    override fun onSucceedRequest(data: AddCommentBean, what: Int) {
        call.onAddCommentDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        call.onAddCommentDataError()
    }

    interface AddCommentCall: BaseCallBack {
        fun onAddCommentDataRequest(data: AddCommentBean)
        fun onAddCommentDataError()
    }
}
