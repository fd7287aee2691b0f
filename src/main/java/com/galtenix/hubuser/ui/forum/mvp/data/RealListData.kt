/*
 * Requests a real list through Api.api.realList with the body unchanged. A successful RealListBean
 * goes to onRealListDataRequest. Any failure goes to onRealListDataError.
 */
package com.galtenix.hubuser.ui.forum.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.forum.mvp.bean.RealListBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealListBody

class RealListData(private val call: RealListDataCall) : BaseData<RealListBean, RealListBody>() {
    override fun logicRequest(body: RealListBody) = startRequestApi(body)

    override fun startRequestApi(body: RealListBody) {
        api(Api.api.realList(body)).build()
    }

    override fun onSucceedRequest(data: RealListBean, what: Int) {
        call.onRealListDataRequest(data)
    }

    /**
     * No tip is shown here, and status, msg and what are ignored, so the callback cannot tell one
     * failure from another.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onRealListDataError()
    }

    interface RealListDataCall {
        fun onRealListDataRequest(data: RealListBean)

        fun onRealListDataError()
    }
}
