/*
 * Screen contract for store details: most store fields arrive as strings through separate setters,
 * while the score is a Float and the video may be null, so the implementer has to cope with a
 * missing video. A remaining time given as a Long drives a countdown whose layout visibility is
 * set separately. A ready-made services adapter is handed over, and the detail request reports
 * success and failure through its own callbacks.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.BusinessDetailsSecondAdapter

interface BusinessDetailsView: BaseView {

    //设置计时布局的显示
    fun setTimeLayout(visibility: Int)

    //收藏门店，设置图标的显示
    fun setUserCollectStoreInfoView(isAttention: Boolean)

    //这个是设置门店的名称的
    fun setStoreNameView(name: String)

    //设置手机号的，就是这个拨打的号码
    fun setStorePhoneView(phone: String)

    //设置门店的地址、距离和经纬度
    fun setAddressView(address: String, distance: String, lat: String, lon: String)

    //设置门店分数
    fun setStoreScoreNumberView(number: Float)

    //设置门店的状态和营业时间
    fun setStoreStateAndTimeView(stateTime: String)

    //设置订单的数量
    fun setOrderNumberView(number: String)

    //设置门店背景图、图标和视频
    fun setBgAndImagePicView(storePic: String, storeLogo: String, storeVideo: String?)

    //设置计时器，传入的是一个剩余的时间，我们需要根据这个时间来做计时
    fun setTimeDataView(remainTime: Long)

    //设置门店下的服务列表
    fun setBusinessDetailsSecondAdapter(adapter: BusinessDetailsSecondAdapter)

    //获取门店详情成功
    fun onBusinessDetailsDataRequest()

    //获取门店详情失败
    fun onBusinessDetailsDataError()

}
