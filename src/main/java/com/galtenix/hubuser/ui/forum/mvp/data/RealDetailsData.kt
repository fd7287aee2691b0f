/*
 * Fetches real-details data through Api.api.realDetails and reports to a RealDetailsDataCall.
 * Success passes the RealDetailsBean on. Errors are routed by status, the same way as in
 * PostDetailsData.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.RealDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealDetailsBody

class RealDetailsData(private val call: RealDetailsDataCall) : BaseData<RealDetailsBean, RealDetailsBody>() {
    override fun logicRequest(body: RealDetailsBody) = startRequestApi(body)

    override fun startRequestApi(body: RealDetailsBody) {
        api(Api.api.realDetails(body)).build()
    }

    override fun onSucceedRequest(data: RealDetailsBean, what: Int) {
        call.onRealDetailsDataRequest(data)
    }

    /**
     * Status 1004 calls delDataNoLayout and every other status calls onRealDetailsDataError. For
     * example, 1004 reaches delDataNoLayout and 401 reaches onRealDetailsDataError. The server
     * message is not displayed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        if (status == 1004) {
            call.delDataNoLayout()
        } else {
            call.onRealDetailsDataError()
        }
    }

    interface RealDetailsDataCall {
        fun onRealDetailsDataRequest(data: RealDetailsBean)

        fun onRealDetailsDataError()

        fun delDataNoLayout()
    }
}
