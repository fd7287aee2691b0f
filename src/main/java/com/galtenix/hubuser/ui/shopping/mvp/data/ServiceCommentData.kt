/*
 * Submits a service comment with the body as given and relays the outcome to a
 * ServiceCommentDataCall. On failure the server message is shown as a tip before the listener is
 * told. On success the bean is passed on without a tip.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceCommentBody
import com.galtenix.hubuser.utils.other.To

class ServiceCommentData(private val call: ServiceCommentDataCall):BaseData<ServiceCommentBean,ServiceCommentBody>(){

    //数据请求逻辑
    override fun logicRequest(body: ServiceCommentBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: ServiceCommentBody) {
        api(Api.api.serviceComment(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: ServiceCommentBean, what: Int) {
        call.onServiceCommentDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The tip is shown here because onServiceCommentDataError carries no message to the
        // listener.
        To.Tips(msg)
        call.onServiceCommentDataError()
    }

    interface ServiceCommentDataCall{
        fun onServiceCommentDataRequest(data:ServiceCommentBean)
        fun onServiceCommentDataError()
    }
}
