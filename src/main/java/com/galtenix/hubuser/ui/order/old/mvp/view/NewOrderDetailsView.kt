/*
 * Callback contract for the order detail screen. Loading ends either in
 * onNewOrderDetailDataRequest with the whole NewOrderDetailBean or in onNewOrderDetailDataError
 * with no data. The other methods are setters the implementer exposes so that single strings, such
 * as status, title, button labels and times, or a whole NewOrderDetailInfo for each order stage's
 * layout, can be pushed into the view piece by piece.
 */
package com.galtenix.hubuser.ui.order.old.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailBean
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailInfo

interface NewOrderDetailsView:BaseView {
    fun onNewOrderDetailDataRequest(data: NewOrderDetailBean)
    fun onNewOrderDetailDataError()
    //设置订单状态
    fun setOrderStateView(s:String)
    //设置顶部标题
    fun setTitleLayoutView(s:String)
    //设置中间的收货信息
    fun setShopInfoView(data:NewOrderDetailInfo)
    /**
     * Takes the same NewOrderDetailInfo type as setShopInfoView, so both can be fed from one
     * detail result.
     */
    fun oldShopInfoView(data:NewOrderDetailInfo)
    //设置二维码激活时间
    fun setZxingTimeView(activationTime: String)
    //设置按钮组
    fun setOneBtnLayoutView(s: String)
    fun setTwoBtnView(s: String)
    fun setThreeBtnView(s: String)
    //设置订单描述
    fun setUserNameAndPhone(s: String)
    fun setOrderCodeView(orderNum:String)
    fun setOrderXdTimeView(createTime: String)
    fun setPayTypeView(payType:String)
    fun setPayTimeView(payTime: String)
    fun setExamineTimeView(examineTime: String)
    fun setRefuseTimeView(refuseTime:String)
    fun setCommentTimeView(commentTime:String)
    fun setContentView(s: String)
    //待付款
    fun paymentViewLayout(data: NewOrderDetailInfo)
    //审核中
    fun examineViewLayout(data: NewOrderDetailInfo)
    //取件
    fun zxingViewLayout(data: NewOrderDetailInfo)
    //服务中
    fun serviceViewLayout(data: NewOrderDetailInfo)
    //退款
    fun refuseViewLayout(data: NewOrderDetailInfo)
    //评价
    fun evaluateViewLayout(data: NewOrderDetailInfo)
    //已完成
    fun completeViewLayout(data: NewOrderDetailInfo)
}
