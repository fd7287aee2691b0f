/*
 * Deletes a video: the body goes unchecked from logicRequest to startRequestApi and out through
 * Api.api.delVideo(body) and api(...).build().
 */
package com.galtenix.hubuser.ui.home.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseCallBack
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.home.mvp.bean.DelVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.DelVideoBody
import com.galtenix.hubuser.utils.other.To

class DelVideoData(private val call : DelVideoDataCall):BaseData<DelVideoBean,DelVideoBody>(){
    override fun logicRequest(body: DelVideoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: DelVideoBody) {
        api(Api.api.delVideo(body)).build()
    }

    override fun onSucceedRequest(data: DelVideoBean, what: Int) {
        call.onDelVideoDataRequest(data)
    }

    override fun onErrorRequest(
        status: Int,
        msg: String,
        what: Int
    ) {
        // Only msg reaches To.Tips. DelVideoDataCall defines only a success method, so the caller
        // gets no call when the request fails.
        To.Tips(msg)
    }


    interface DelVideoDataCall : BaseCallBack {
        fun onDelVideoDataRequest(data: DelVideoBean)
    }
}
