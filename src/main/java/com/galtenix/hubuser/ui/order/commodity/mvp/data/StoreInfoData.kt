/*
 * Requests store info for a body and reports the outcome to the StoreInfoDataCall given at
 * construction. logicRequest passes the body straight to startRequestApi, which builds the
 * storeInfo API call. The success and error overrides each forward to one callback method.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.StoreInfoBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.StoreInfoBody

class StoreInfoData(private val call: StoreInfoDataCall):
    BaseData<StoreInfoBean, StoreInfoBody>() {

    interface StoreInfoDataCall {
        fun onStoreInfoDataRequest(data:StoreInfoBean)

        fun onStoreInfoDataError()
    }

    override fun logicRequest(body: StoreInfoBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: StoreInfoBody) {
        api(Api.api.storeInfo(body))
            .build()
    }

    override fun onSucceedRequest(data: StoreInfoBean, what: Int) {
        call.onStoreInfoDataRequest(data)
    }

    /**
     * Status, message and request code are dropped, so the caller only learns that the request
     * failed.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onStoreInfoDataError()
    }
}
