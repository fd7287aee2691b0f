/*
 * Fetches the circle list with Api.api.allCircle, passes the body through without checks, and
 * hands the AllCircleBean or the failure to an AllCircleDataCall.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.AllCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.AllCircleBody
import com.galtenix.hubuser.utils.other.To

/**
 *所有圈子数据
 */
class AllCircleData(private val call: AllCircleDataCall) :
    BaseData<AllCircleBean, AllCircleBody>() {

    /**
     * Does not extend BaseCallBack, so this flow shows no dialog.
     */
    interface AllCircleDataCall {
        fun onAllCircleDataRequest(data: AllCircleBean)
        fun onAllCircleDataError()
    }

    override fun logicRequest(body: AllCircleBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: AllCircleBody) {
        api(Api.api.allCircle(body)).build()
    }

    override fun onSucceedRequest(data: AllCircleBean, what: Int) {
        call.onAllCircleDataRequest(data)
    }

    /**
     * Each failure shows the server message as a tip before the host is told.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onAllCircleDataError()
    }
}
