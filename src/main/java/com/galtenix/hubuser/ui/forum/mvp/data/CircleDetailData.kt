/*
 * Loads one circle's details through Api.api.circleDetail and passes them to a
 * CircleDetailDataCall, with no dialog and no local checks.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleDetailBean
import com.galtenix.hubuser.ui.forum.mvp.body.CircleDetailBody
import com.galtenix.hubuser.utils.other.To

/**
 *圈子详情
 */
class CircleDetailData(private val call: CircleDetailDataCall) :
    BaseData<CircleDetailBean, CircleDetailBody>() {

    /**
     * delDataNoLayout receives only status 1004; onCircleDetailDataError receives every other
     * failure.
     */
    interface CircleDetailDataCall {
        fun onCircleDetailDataRequest(data: CircleDetailBean)
        fun onCircleDetailDataError()
        fun delDataNoLayout()
    }

    override fun logicRequest(body: CircleDetailBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CircleDetailBody) {
        api(Api.api.circleDetail(body)).build()
    }

    override fun onSucceedRequest(data: CircleDetailBean, what: Int) {
        call.onCircleDetailDataRequest(data)
    }

    /**
     * Each failure shows the server message first, then the branch below picks the callback by
     * status.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        if (status == 1004) {
            call.delDataNoLayout()
        } else {
            call.onCircleDetailDataError()
        }
    }
}
