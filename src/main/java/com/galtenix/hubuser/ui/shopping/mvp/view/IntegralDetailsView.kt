/*
 * Screen contract for a points-priced product: its banner list may hold null entries, prices and
 * counts arrive as strings, and loading reports success and failure through separate callbacks.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView

interface IntegralDetailsView: BaseView {

//    设置商品的轮播图
    fun setCommodityBannerView(data: List<String?>)
//    商品的积分价格和超市价格的设置
    fun setCommodityPriceIntegral(price: String, integral: String)
//    设置兑换多少次和商品的名称
    fun setCommodityNameAndNumber(name: String, number: String)
//    设置商品的详情View
    fun setCommodityInfoContentView(data: String)
//    获取详情的数据请求
    fun onIntegralDetailsDataRequest()
//    获取详情失败的数据请求
    fun onIntegralDetailsDataError()
}
