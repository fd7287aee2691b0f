/*
 * Fetches the product list through commodityList with the body sent as given, and returns the
 * resulting bean to the callback on success.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityListBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityListBody

//商品列表
class CommodityListData(private val call: CommodityListDataCall) : BaseData<CommodityListBean, CommodityListBody>() {


    override fun logicRequest(body: CommodityListBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityListBody) {
        api(Api.api.commodityList(body)).build()
    }

    override fun onSucceedRequest(data: CommodityListBean, what: Int) {
        call.onCommodityListDataRequest(data)
    }

    /**
     * No tip is shown, and the callback learns only that the request failed, without status or
     * message, whatever the cause.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onCommodityListDataError()
    }

    interface CommodityListDataCall {
        fun onCommodityListDataRequest(data: CommodityListBean)
        fun onCommodityListDataError()
    }
}
