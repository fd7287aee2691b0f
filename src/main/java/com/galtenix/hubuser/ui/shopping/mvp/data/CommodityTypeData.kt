/*
 * Loads product categories through commodityType, and logicRequest performs no checks. Success
 * forwards the bean to the callback, while failure passes the server message to To.Tips and then
 * calls onCommodityTypeDataError.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityTypeBody
import com.galtenix.hubuser.utils.other.To

//商品分类
class CommodityTypeData(private val call: CommodityTypeDataCall) : BaseData<CommodityTypeBean, CommodityTypeBody>() {

    override fun logicRequest(body: CommodityTypeBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: CommodityTypeBody) {
        api(Api.api.commodityType(body)).build()
    }

    override fun onSucceedRequest(data: CommodityTypeBean, what: Int) {
        call.onCommodityTypeDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onCommodityTypeDataError()

    }

    /**
     * This interface does not extend BaseCallBack, so the class reaches only the two result
     * methods and shows no dialog around the request.
     */
    interface CommodityTypeDataCall {
        fun onCommodityTypeDataRequest(data: CommodityTypeBean)
        fun onCommodityTypeDataError()

    }
}
