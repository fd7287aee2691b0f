/*
 * Fetches the scan order list and hands the outcome to the ZxingOrderListDataCall passed in.
 * logicRequest forwards the body unchanged to startRequestApi, which builds the zxingOrderList API
 * call. The overridden success and error hooks each relay to one callback method.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ZxingOrderListBody

class ZxingOrderListData(private val call:ZxingOrderListDataCall):
    BaseData<ZxingOrderListBean, ZxingOrderListBody>() {

    interface ZxingOrderListDataCall {

        fun onZxingOrderListDataRequest(data:ZxingOrderListBean)

        fun onZxingOrderListDataError()
    }

    override fun logicRequest(body: ZxingOrderListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: ZxingOrderListBody) {
        api(Api.api.zxingOrderList(body))
            .build()
    }

    /**
     * The what code is ignored, so every successful response reaches the same callback.
     */
    override fun onSucceedRequest(data: ZxingOrderListBean, what: Int) {
        call.onZxingOrderListDataRequest(data)
    }

    /**
     * Status and msg are discarded because the callback takes no arguments, so failure details
     * never reach the caller.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onZxingOrderListDataError()
    }
}
