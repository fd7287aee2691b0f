/*
 * Screen contract for a commodity's details: the details arrive split across setters for banner
 * images, prices, store identity, score, hours, address, rich detail content and a comment total.
 * A ready BusinessCommentAdapter shows the comments themselves. The collect state is a Boolean,
 * and the detail request reports success and failure through its own callbacks.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.BusinessCommentAdapter
import java.util.ArrayList

/**
 * Unlike in BusinessDetailsView, the store state setter here also takes an end time, and the
 * seckill price is passed both to the limited-time sale view and to the main price view.
 */
interface CommodityDetailsView: BaseView {

//    顶部轮播图
    fun setCommodityDetailsBanner(data: ArrayList<String>)
//    设置限时抢购的view
    fun setSecKillPriceView(secKillPrice: String, roundPrice: String)
//    设置门店的名称和门店的图标的
    fun setStoreNameAndLogoView(storeName: String, storeLogo: String)
//    设置商品的名称和月售数量
    fun setMonthNumberAndCommodityName(monthNumber: String, commodityName: String)
//    设置门店的评分
    fun setStoreScoreNumberView(number: Float)
//    设置门店的状态和营业时间
    fun setStoreStateAndTimeView(stateTime: String, endTime: String)
//    门店的地址
    fun setStoreAddsView(address: String)
//    商品的价格设置
    fun setCommodityPriceView(secKillPrice: String, changePrice: String, vipPrice: String)
//    商品的详情
    fun setCommodityDetailsInfoImg(data: String)
//    商品的评论，评论数量和显示两条数据的
    fun setCommodityDetailsCommentView(total: String)
//    设置adapter
    fun initBusinessCommentAdapter(businessCommentAdapter: BusinessCommentAdapter)
//    设置收藏商品
    fun setUserCollectCommodityView(isStoreCollect: Boolean)
//    第一次获取数据需要的view
    fun onCommodityDetailsDataRequest()
//    数据获取异常的方法
    fun onCommodityDetailsDataError()


}
