/*
 * Requests the hub list with the given body and no validation. The bean goes to HubListDataCall
 * unchanged.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.HubListBean
import com.galtenix.hubuser.ui.user.mvp.body.HubListBody

class HubListData(private val call: HubListDataCall) : BaseData<HubListBean, HubListBody>() {

    override fun logicRequest(body: HubListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: HubListBody) {
        api(Api.api.hubList(body)).build()
    }

    override fun onSucceedRequest(data: HubListBean, what: Int) {
        call.onHubListDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The error callback gets no status or message, and nothing is shown to the user.
        call.onHubListDataError()
    }

    /**
     * This interface does not extend BaseCallBack.
     */
    interface HubListDataCall {
        fun onHubListDataRequest(data: HubListBean)

        fun onHubListDataError()
    }
}
