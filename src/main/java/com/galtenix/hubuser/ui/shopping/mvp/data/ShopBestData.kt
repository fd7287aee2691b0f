/*
 * Requests shop best data through Api.api.shopBest and forwards the result to a ShopBestDataCall.
 * There is no input check, dialog or error tip, and both result hooks ignore their what argument.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ShopBestBody

class ShopBestData(private val call: ShopBestDataCall) : BaseData<ShopBestBean, ShopBestBody>() {

    //数据请求逻辑
    override fun logicRequest(body: ShopBestBody) {
        startRequestApi(body)
    }

    //数据请求
    override fun startRequestApi(body: ShopBestBody) {
        api(Api.api.shopBest(body))
            .build()
    }

    //请求成功数据
    override fun onSucceedRequest(data: ShopBestBean, what: Int) {
        call.onShopBestDataRequest(data)
    }

    //请求失败数据
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Only a bare failure signal reaches the listener.
        call.onShopBestDataError()
    }

    interface ShopBestDataCall {
        fun onShopBestDataRequest(data: ShopBestBean)
        fun onShopBestDataError()
    }
}
