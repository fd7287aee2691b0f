/*
 * Fetches a shop's details through businessShopDetails. logicRequest passes the body straight on,
 * success delivers the bean to onBusinessShopDetailsData, and any failure calls
 * onBusinessShopDetailsError.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessShopDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessShopDetailsBody

//获取店铺暑促详情
class BusinessShopDetailsData(private val call: BusinessShopDetailsDataCall):BaseData<BusinessShopDetailsBean,BusinessShopDetailsBody>() {


    override fun logicRequest(body: BusinessShopDetailsBody) {
        startRequestApi(body)
    }

    override fun startRequestApi(body: BusinessShopDetailsBody) {
        api(Api.api.businessShopDetails(body)).build()
    }

    override fun onSucceedRequest(data: BusinessShopDetailsBean, what: Int) {
        call.onBusinessShopDetailsData(data)
    }

    /**
     * Nothing is shown to the user here. Any tip is left to the callback, which receives neither
     * status nor message.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.onBusinessShopDetailsError()
    }

    interface BusinessShopDetailsDataCall{
        fun onBusinessShopDetailsData(data: BusinessShopDetailsBean)
        fun onBusinessShopDetailsError()

    }

}
