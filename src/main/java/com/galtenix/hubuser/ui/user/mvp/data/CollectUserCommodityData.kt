/*
 * Sends a CollectUserCommodityBody to the collectUserCommodity endpoint without validation and
 * passes the resulting bean, or a bare failure signal, to the caller.
 */
package com.galtenix.hubuser.ui.user.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityBean
import com.galtenix.hubuser.ui.user.mvp.body.CollectUserCommodityBody

class CollectUserCommodityData(private val call: CollectUserCommodityDataCall) :
    BaseData<CollectUserCommodityBean, CollectUserCommodityBody>() {
    /**
     * Does not extend BaseCallBack, so this class has no dialog hooks and never shows or hides
     * progress.
     */
    interface CollectUserCommodityDataCall {
        fun onCollectUserCommodityDataRequest(data: CollectUserCommodityBean)
        fun onCollectUserCommodityDataError()
    }

    override fun logicRequest(body: CollectUserCommodityBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CollectUserCommodityBody) {
        api(Api.api.collectUserCommodity(body)).build()
    }

    override fun onSucceedRequest(data: CollectUserCommodityBean, what: Int) {
        call.onCollectUserCommodityDataRequest(data)
    }

    /**
     * The status and message are neither shown nor forwarded, so the caller only learns that the
     * request failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCollectUserCommodityDataError()
    }
}
