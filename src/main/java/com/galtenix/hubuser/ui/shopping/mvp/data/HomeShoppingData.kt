/*
 * Requests the shopping home page data with no checks on the body: logicRequest forwards it to
 * startRequestApi, which builds the call from Api.api. No dialog is used, so a failed request
 * shows up only as the tip with msg followed by onHomeShoppingDataError.
 */
package com.galtenix.hubuser.ui.shopping.mvp.data

import com.galtenix.hubuser.http.Api
import com.galtenix.hubuser.http.BaseData
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingBean
import com.galtenix.hubuser.ui.shopping.mvp.body.HomeShoppingBody
import com.galtenix.hubuser.utils.other.To

/**
 * 首页商城
 */
class HomeShoppingData(private val call: HomeShoppingDataCall) : BaseData<HomeShoppingBean, HomeShoppingBody>() {

    /**
     * 首页商城逻辑数据
     */
    override fun logicRequest(body: HomeShoppingBody) {
        startRequestApi(body)
    }

    /**
     * 首页商城含参请求
     */
    override fun startRequestApi(body: HomeShoppingBody) {
        api(Api.api.homeShopping(body)).build()
    }

    /**
     * 网络请求成功
     */
    override fun onSucceedRequest(data: HomeShoppingBean, what: Int) {
        // The bean is passed on unchanged.
        call.onHomeShoppingDataRequest(data)
    }

    /**
     * 网络请求失败
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        To.Tips(msg)
        call.onHomeShoppingDataError()
    }

    /**
     * 首页商城返回
     */
    interface HomeShoppingDataCall {
        fun onHomeShoppingDataRequest(data: HomeShoppingBean)

        fun onHomeShoppingDataError()
    }
}
