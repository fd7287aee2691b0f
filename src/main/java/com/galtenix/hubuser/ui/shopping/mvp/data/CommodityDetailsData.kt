/*
 * Loads a product's details via commodityDetails and splits failures into two callback paths by
 * status code. This lets the screen tell one specific server status apart from all other errors.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityDetailsBody

//商品详情
class CommodityDetailsData(private val call: CommodityDetailsDataCall) : BaseData<CommodityDetailsBean, CommodityDetailsBody>() {


    override fun logicRequest(body: CommodityDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityDetailsBody) {
        api(Api.api.commodityDetails(body)).build()
    }

    override fun onSucceedRequest(data: CommodityDetailsBean, what: Int) {
        call.onCommodityDetailsDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Only a status of exactly 1004 goes to delDataNoLayout. For example, status 1003 or 500
        // goes to onCommodityDetailsDataError, and msg is not shown in either case.
        if (status == 1004)
            call.delDataNoLayout()
        else
            call.onCommodityDetailsDataError()

    }

    interface CommodityDetailsDataCall {
        fun onCommodityDetailsDataRequest(data: CommodityDetailsBean)
        fun onCommodityDetailsDataError()
        fun delDataNoLayout()
    }
}
