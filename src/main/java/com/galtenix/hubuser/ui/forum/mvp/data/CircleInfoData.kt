/*
 * Fetches circle information with Api.api.circleInfo and forwards the CircleInfoBean or a failure
 * to a CircleInfoDataCall, adding no checks, dialog or tips.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleInfoBean
import com.galtenix.hubuser.ui.forum.mvp.body.CircleInfoBody

class CircleInfoData(private val call: CircleInfoDataCall) :
    BaseData<CircleInfoBean, CircleInfoBody>() {

    interface CircleInfoDataCall {
        fun onCircleInfoDataRequest(data: CircleInfoBean)
        fun onCircleInfoDataError()
    }

    override fun logicRequest(body: CircleInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CircleInfoBody) {
        api(Api.api.circleInfo(body)).build()
    }

    override fun onSucceedRequest(data: CircleInfoBean, what: Int) {
        call.onCircleInfoDataRequest(data)
    }

    /**
     * The status and message are ignored, so every failure looks the same to the host.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCircleInfoDataError()
    }
}
