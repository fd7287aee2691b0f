/*
 * Screen contract for a service's details, shaped like BusinessDetailsView and
 * CommodityDetailsView: store fields arrive as strings through separate setters, the score as a
 * Float, the collect state as a Boolean, and the comments through a ready ServiceCommentAdapter.
 * The estore id and the release status are handed over together, both as strings.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import java.util.ArrayList

interface ServiceDetailsView: BaseView {

    //设置顶部轮播图的view
    fun setServiceDetailsBannerView(data: ArrayList<String>)
//    estore_id和服务状态的设置
    fun setServiceIdView(estoreId: String, maintenance_release_status: String)
    //    设置门店的名称和门店的图标的
    fun setStoreNameAndLogoView(storeName: String, storeLogo: String)
    //    设置商品的名称和下单的数量
    fun setServiceNameAndOrderView(serviceName: String, monthNumber: String)
    //    设置门店的评分
    fun setStoreScoreNumberView(number: Float)
    //    设置门店的状态和营业时间
    fun setStoreStateAndTimeView(stateTime: String, endTime: String)
    //    顾客收藏门店
    fun setUserCollectStoreInfoView(isAttention: Boolean)
    //    门店的地址
    fun setAddressView(address: String, distance: String, storeLat: String, storeLon: String)
    //    服务的内容，服务的要注意的事项，服务的价格说明
    fun setServiceContentAndTypePrice(content: String, serviceType: String, price: String)
    //    设置门店的评论
    fun setServiceCommentAdapter(adapter: ServiceCommentAdapter)
    /**
     * Success and failure callbacks for the detail request, following the same pattern as the
     * other detail contracts.
     */
    fun onServiceDetailsDataRequest()
    fun onServiceDetailsDataError()
}
