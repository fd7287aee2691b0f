/*
 * Loads one commodity order by id and fills the order details screen from the result.
 * getCommodityOrderDetailsDataApi sends the request through CommodityOrderDetailsData, which
 * answers through the callback methods of this presenter. On success the order status string
 * selects one of ten layout routines. Each routine pushes texts, times, button labels and an icon
 * to CommodityOrderDetailsView. Shared helpers for the shop or points block, the delivery mode and
 * the discount text branch on orderType. The latest successful order is cached and exposed through
 * bean, and the request's disposable is handed out through addDisposableList.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsInfo
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderDetailsBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.CommodityOrderDetailsData
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * The presenter passes itself to CommodityOrderDetailsData as that class's callback, so both
 * request outcomes come back to the overrides in this class.
 */
class CommodityOrderDetailsPresenter(owner: LifecycleOwner, val view: CommodityOrderDetailsView, val context: Context) : BasePresenter(owner, view, context), CommodityOrderDetailsData.CommodityOrderDetailsDataCall {

    /**
     * One request body is reused for every request, and only its orderId is overwritten on each
     * call.
     */
    private val commodityOrderDetailsBody = CommodityOrderDetailsBody()
    private val commodityOrderDetailsData = CommodityOrderDetailsData(this)
    /**
     * Stays null until the first successful response, and an error does not clear it.
     */
    private var commodityOrderDetailsInfo: CommodityOrderDetailsInfo? = null

    /**
     * Returns at once; the result arrives later through onCommodityOrderDetailsDataRequest or
     * onCommodityOrderDetailsDataError.
     */
    fun getCommodityOrderDetailsDataApi(id: String) {
        commodityOrderDetailsBody.orderId = id
        commodityOrderDetailsData.logicRequest(commodityOrderDetailsBody)
    }

    /**
     * Tells the view a response arrived, caches the order and then applies the status-specific
     * layout, so bean already returns the new order while the layout is being filled.
     */
    override fun onCommodityOrderDetailsDataRequest(data: CommodityOrderDetailsBean) {
        view.onCommodityOrderDetailsDataRequest()
        commodityOrderDetailsInfo = data.data
        setOrderTypeLayout(data.data)
    }

    /**
     * Returns the last order that was loaded successfully, or null if none has loaded yet.
     */
    val bean: CommodityOrderDetailsInfo? get() {
        return commodityOrderDetailsInfo
    }

    private fun setOrderTypeLayout(data: CommodityOrderDetailsInfo) {
        // Statuses are matched as exact strings, so a value such as "01" or an unknown code
        // matches no branch. In that case no layout is applied, and the view only gets the earlier
        // onCommodityOrderDetailsDataRequest call.
        when (data.orderStatus) {
            "1" -> {
                //待支付
                setPaymentLayoutView(data)
            }
            "2" -> {
                //待发货
                setDeliverLayoutView(data)
            }
            "3" -> {
                //待收货
                setReceivingLayoutView(data)
            }
            "4" -> {
                //待激活
                setZxingLayoutView(data)
            }
            "5" -> {
                //待评价
                setEvaluateLayoutView(data)
            }
            "6" -> {
                //退款中
                setOutLoadingLayoutView(data)
            }
            "7" -> {
                //拒单
                setOutRefuseLayoutView(data)
            }
            "8" -> {
                //已完成
                setCompleteLayoutView(data)
            }
            "9" -> {
                //退款成功
                setOutOkLayoutView(data)
            }
            "10" -> {
                //退款失败
                setOutFailLayoutView(data)
            }
        }

    }

    /**
     * Fills the completed-order layout. The activation time, comment time, unit price and total
     * price are set only when orderType is "1". For other types these views are left as they are.
     */
    private fun setCompleteLayoutView(data: CommodityOrderDetailsInfo) {
        view.setCompleteLayoutView(data)
        discountPrice(data)
        setShopInfoLayout(data)
        setAddressAndSendMode(data)
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setOrderStateView("已完成")
        view.setTitleLayoutView("已完成")
        view.setOneBtnLayoutView("拨打电话")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setGetTextView(data.receiveTime)
        view.setTitleLogoView(R.mipmap.ic_zfddsj)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        // The send time is passed only when it is non-null. The delivery and payment layouts do
        // not set it at all.
        data.sendTime?.let { view.setSendTimeView(it) }
        view.setTwoBtnView("删除订单")
        view.setContentView("订单已完成")
        if (data.orderType == "1") {
            view.setZxingTimeView(data.activationTime)
            view.setCommentTimeView(data.commentTime)
            // The unit price gets a "￥" prefix here, but the total price is passed to the view
            // without a prefix.
            view.setPriceNormalView("￥" + data.price)
            view.setAllPriceNormalView(data.totalPrice)
        }
    }

    /**
     * Fills the to-be-reviewed layout. Unlike the completed layout, it always sets the prices,
     * whatever the orderType.
     */
    private fun setEvaluateLayoutView(data: CommodityOrderDetailsInfo) {
        view.setEvaluateLayoutView(data)
        discountPrice(data)
        setShopInfoLayout(data)
        setAddressAndSendMode(data)
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setOrderStateView("待评价")
        view.setTitleLayoutView("待评价")
        view.setOneBtnLayoutView("去评价")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        view.setGetTextView(data.receiveTime)
        view.setTitleLogoView(R.mipmap.ic_cldd)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        data.sendTime?.let { view.setSendTimeView(it) }
        view.setTwoBtnView("拨打电话")
        view.setContentView("评论有积分奖励，快去评论吧！")
    }

    /**
     * Fills the unpaid layout. This is the only routine for a live order that sets neither the pay
     * time, the pay type nor a title logo.
     */
    private fun setPaymentLayoutView(data: CommodityOrderDetailsInfo) {
        view.setPaymentLayoutView(data)
        setAddressAndSendMode(data)
        view.setTitleLayoutView("待付款")
        view.setContentView("订单未支付，请支付金额")
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        setShopInfoLayout(data)
        view.setAllPriceNormalView(data.totalPrice)
        discountPrice(data)
        view.setPriceNormalView("￥" + data.price)
        view.setOrderStateView("待付款")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setOneBtnLayoutView("立即支付")
        view.setTwoBtnView("取消订单")
    }

    /**
     * Fills the to-be-shipped layout. It sets no send time or receive time, and it shows logistics
     * only for orders whose type is not "1".
     */
    private fun setDeliverLayoutView(data: CommodityOrderDetailsInfo) {
        view.setDeliverLayoutView(data)
        discountPrice(data)
        setShopInfoLayout(data)
        setAddressAndSendMode(data)
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setOrderStateView("待发货")
        view.setTitleLayoutView("待发货")
        view.setOneBtnLayoutView("申请退款")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        view.setTitleLogoView(R.mipmap.ic_cldd)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        view.setTwoBtnView("拨打电话")
        view.setContentView("你的宝贝已下单，请耐心等待发货")
        if (data.orderType != "1") {
            //积分兑时候显示
            view.setLogisticsView(data.logisticsNum, data.logistics)
        }
    }

    /**
     * Fills the to-be-received layout. Logistics are again shown only when orderType is not "1".
     */
    private fun setReceivingLayoutView(data: CommodityOrderDetailsInfo) {
        view.setReceivingLayoutView(data)
        discountPrice(data)
        setShopInfoLayout(data)
        setAddressAndSendMode(data)
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setOrderStateView("待收货")
        view.setTitleLayoutView("待收货")
        view.setOneBtnLayoutView("确认收货")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        view.setTitleLogoView(R.mipmap.ic_cldd)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        data.sendTime?.let { view.setSendTimeView(it) }
        view.setTwoBtnView("拨打电话")
        view.setContentView("你的宝贝已发货，请耐心等待收货")
        if (data.orderType != "1") {
            view.setLogisticsView(data.logisticsNum, data.logistics)
        }
    }

    /**
     * Fills the to-be-activated layout. It is the only status besides completed that sets the
     * receive time.
     */
    private fun setZxingLayoutView(data: CommodityOrderDetailsInfo) {
        view.setZxingLayoutView(data)
        discountPrice(data)
        setShopInfoLayout(data)
        setAddressAndSendMode(data)
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setOrderStateView("待激活")
        view.setTitleLayoutView("待激活")
        view.setOneBtnLayoutView("去激活")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        view.setTitleLogoView(R.mipmap.ic_cldd)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        data.sendTime?.let { view.setSendTimeView(it) }
        view.setGetTextView(data.receiveTime)
        view.setTwoBtnView("拨打电话")
        view.setContentView("您已确认收货，请激活")
    }

    /**
     * Fills the rejected-order layout. setSendModeLayoutView with the rejection-reason label runs
     * after setAddressAndSendMode, so it is the last value that view receives. If the two calls
     * were swapped, the delivery-mode text would be the last value instead.
     */
    private fun setOutRefuseLayoutView(data: CommodityOrderDetailsInfo) {
        discountPrice(data)
        setAddressAndSendMode(data)
        setShopInfoLayout(data)
        view.setOutRefuseLayoutView(data)
        view.setTitleLayoutView("拒单详情")
        view.setOrderStateView("拒单")
        view.setContentView("您的订单已被拒绝,款项将退回余额")
        view.setSendModeLayoutView("拒绝原因")
        view.refuseContentView(data.refundReason)
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        view.setUserNameAndPhone(data.contactName + "\t" + data.contactPhone)
        view.setOneBtnLayoutView("拨打电话")
        view.setPayTimeView(data.payTime)
        view.setPayTypeView(data.payType)
        view.setRefuseTimeView(data.refuseTime)
        view.setTwoBtnView("删除订单")
    }

    /**
     * Fills the refund-in-progress layout. The refund amount shown is the order's unit price with
     * a "￥" prefix.
     */
    private fun setOutLoadingLayoutView(data: CommodityOrderDetailsInfo) {
        view.setOutLoadingLayoutView(data)
        view.setOrderStateView("退款中")
        view.setTitleLayoutView("退款中")
        view.setContentView("您的退款申请正在审核中，请耐心等候")
        view.setOneBtnLayoutView("拨打电话")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setOutReasonView(data.refundReason)
        view.setOutMoneyView("￥" + data.price)
        view.setOutAddTimeView(data.refundApplyTime)
        view.setOutCodeView(data.refundNum)
        view.setOutImageView(data.refundPics)
        view.setPriceNormalView("￥" + data.price)
        view.setAllPriceNormalView(data.totalPrice)
        discountPrice(data)
        setAddressAndSendMode(data)
        setShopInfoLayout(data)
    }

    /**
     * Fills the refund-failed layout. It skips setAddressAndSendMode, discountPrice and both price
     * setters. It gives setSendModeLayoutView the failure-reason label and passes completeTime to
     * the fail-time view.
     */
    private fun setOutFailLayoutView(data: CommodityOrderDetailsInfo) {
        view.setOutFailLayoutView(data)
        view.setTitleLayoutView("退款失败")
        view.setSendModeLayoutView("失败原因")
        view.setContentView("您的退款申请失败")
        view.refuseContentView(data.failReason)
        view.setOutReasonView(data.refundReason)
        view.setOutMoneyView("￥" + data.price)
        view.setOutAddTimeView(data.refundApplyTime)
        view.setOutCodeView(data.refundNum)
        view.setFailTimeView(data.completeTime)
        view.setOutImageView(data.refundPics)
        setShopInfoLayout(data)
        view.setOrderStateView("退款失败")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setOneBtnLayoutView("申请退款")
        view.setTwoBtnView("撤销退款")
    }

    /**
     * Fills the refund-succeeded layout. It shows the refund details and passes completeTime to
     * the completion-time view. It sets no address, delivery mode, discount or prices.
     */
    private fun setOutOkLayoutView(data: CommodityOrderDetailsInfo) {
        view.setOutOkLayoutView(data)
        view.setOrderStateView("退款成功")
        view.setTitleLayoutView("退款成功")
        view.setContentView("您的退款已成功退回余额，请查看")
        view.setOneBtnLayoutView("拨打电话")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setOutReasonView(data.refundReason)
        view.setOutMoneyView("￥" + data.price)
        view.setOutAddTimeView(data.refundApplyTime)
        view.setOutCodeView(data.refundNum)
        view.setOutImageView(data.refundPics)
        view.setOutWcTimeTextView(data.completeTime)
        setShopInfoLayout(data)
    }

    /**
     * Only orderType "1" shows the shop-info block. Every other value, null included, shows the
     * points-info block.
     */
    private fun setShopInfoLayout(data: CommodityOrderDetailsInfo) {
        if (data.orderType == "1") {
            view.setShopInfoViewLayout(data)
        } else {
            view.setIntegralInfoViewLayout(data)
        }
    }

    /**
     * There are three outcomes. Type "1" with goHome "0" hides the address and sets the
     * in-store-install mode with no freight. Type "1" with any other goHome value, null included,
     * shows the address with home delivery and freight paid on arrival. Any other type shows the
     * address with home delivery and free shipping.
     */
    private fun setAddressAndSendMode(data: CommodityOrderDetailsInfo) {
        if (data.orderType == "1") {
            if (data.goHome == "0") {
                view.setAddressLayoutView(data.address, View.GONE)
                view.setSendModeLayoutView("到店安装")
                view.setFreightTextLayoutView("无")
            } else {
                view.setAddressLayoutView(data.address, View.VISIBLE)
                view.setSendModeLayoutView("送货上门")
                view.setFreightTextLayoutView("到付")
            }
        } else {
            view.setAddressLayoutView(data.address, View.VISIBLE)
            view.setSendModeLayoutView("送货上门")
            view.setFreightTextLayoutView("包邮")
        }
    }

    /**
     * The sign is chosen by a numeric test. A positive discount such as 5 gets the "-￥" prefix.
     * Zero or a negative value gets only "￥", so a negative amount shows its own minus sign after
     * the currency symbol.
     */
    private fun discountPrice(data: CommodityOrderDetailsInfo) {
        if (data.discountPrice<=0){
            view.discountPriceViewLayout("￥" + data.discountPrice)
        }else{
            view.discountPriceViewLayout("-￥" + data.discountPrice)
        }

    }

    /**
     * Only forwards the failure to the view. The cached order and the current layout are left as
     * they were.
     */
    override fun onCommodityOrderDetailsDataError() {
        view.onCommodityOrderDetailsDataError()
    }

    override fun presenterDestroy() {
    }

    /**
     * Adds the data layer's current disposable to the given list, so that list's owner can reach
     * the in-flight request. When the disposable is null, nothing is added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityOrderDetailsData.disposable?.let { list.add(it) }
    }
}
