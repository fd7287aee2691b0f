/*
 * Fetches hub details with no checks on the body and forwards the result bean to
 * HubDetailDataCall. On error, only the error callback runs.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.HubDetailBean
import com.galtenix.hubuser.ui.user.mvp.body.HubDetailBody

class HubDetailData(private val call: HubDetailDataCall) : BaseData<HubDetailBean, HubDetailBody>() {

    override fun logicRequest(body: HubDetailBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: HubDetailBody) {
        api(Api.api.hubDetail(body)).build()
    }

    override fun onSucceedRequest(data: HubDetailBean, what: Int) {
        call.onHubDetailDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // status, msg and what are discarded, so the caller cannot tell failures apart.
        call.onHubDetailDataError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface HubDetailDataCall {
        fun onHubDetailDataRequest(data: HubDetailBean)

        fun onHubDetailDataError()
    }
}
