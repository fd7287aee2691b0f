/*
 * Loads one order's details by id and renders them in the layout for that order's status.
 * getNewOrderDetailDataApi sends the request through NewOrderDetailData, which reports back
 * through onNewOrderDetailDataRequest or onNewOrderDetailDataError. On success the raw bean goes
 * to the view, its inner info is cached for reading through bean, and the status string picks one
 * of seven private layout methods. Each layout method first switches the view to that state's
 * layout, then fills shop info, title, hint text, the contact line, the order number, the
 * timestamps that exist at that stage and the button labels. addDisposableList hands the request's
 * disposable to the base presenter.
 */
package com.galtenix.hubuser.ui.order.old.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailBean
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailInfo
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderDetailBody
import com.galtenix.hubuser.ui.order.old.mvp.data.NewOrderDetailData
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NewOrderDetailsPresenter(owner: LifecycleOwner, val view: NewOrderDetailsView, val context: Context):BasePresenter(owner,view,context),
    NewOrderDetailData.NewOrderDetailDataCall{

    /**
     * Last successfully loaded order info; null until the first success, and an error response
     * does not clear it.
     */
    private var newOrderDetailInfo:NewOrderDetailInfo?=null
    /**
     * Single request body reused for every call; only orderId is rewritten before each request.
     */
    private val newOrderDetailBody = NewOrderDetailBody()
    /**
     * Gets this presenter as its callback, so results come back through the overrides below.
     */
    private val newOrderDetailData = NewOrderDetailData(this)

    override fun presenterDestroy() {

    }
    /**
     * Starts an asynchronous request; the outcome arrives later through
     * onNewOrderDetailDataRequest or onNewOrderDetailDataError.
     */
    fun getNewOrderDetailDataApi(orderId:String){
        newOrderDetailBody.orderId = orderId
        newOrderDetailData.logicRequest(newOrderDetailBody)
    }

    /**
     * Read-only access to the cached info; null before any successful load.
     */
    val bean: NewOrderDetailInfo? get() {
        return newOrderDetailInfo
    }


    /**
     * The view receives the whole bean before the cache is updated and before the status layout is
     * applied. For example, orderStatus "4" goes to zxingViewLayout. A status outside "1" to "7"
     * matches no branch, so only the raw bean call and the cache update take place.
     */
    override fun onNewOrderDetailDataRequest(data: NewOrderDetailBean) {
        view.onNewOrderDetailDataRequest(data)
        newOrderDetailInfo = data.data
        when(data.data.orderStatus){
            "1" -> {//待审核
                examineViewLayout(data.data)
            }
            "2" -> { //待付款
                paymentViewLayout(data.data)
            }
            "3" -> { //待服务
                serviceViewLayout(data.data)
            }
            "4" -> { //待激活
                zxingViewLayout(data.data)
            }
            "5" -> { //待评价
                evaluateViewLayout(data.data)
            }
            "6" -> { //已完成
                completeViewLayout(data.data)
            }
            "7" -> { //已拒单
                refuseViewLayout(data.data)
            }
        }
    }

    /**
     * The earliest stage, so creation time is the only timestamp shown, with two buttons.
     */
    private fun examineViewLayout(data: NewOrderDetailInfo){
        view.examineViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("待审核")
        view.setContentView("请耐心等待商家审核您的订单")
        // Name and phone are joined by a tab, so name "A" with phone "123" becomes "A\t123".
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("待审核")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setOneBtnLayoutView("拨打电话")
        view.setTwoBtnView("取消订单")
    }

    /**
     * Adds the examine time and is the only layout that sets a third button.
     */
    private fun paymentViewLayout(data: NewOrderDetailInfo){
        view.paymentViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("待付款")
        view.setContentView("订单未付款，请支付")
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("待付款")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setExamineTimeView(data.examineTime)
        view.setOneBtnLayoutView("去付款")
        view.setTwoBtnView("拨打电话")
        view.setThreeBtnView("取消订单")
    }

    /**
     * Adds the pay type and pay time on top of the payment-stage fields.
     */
    private fun serviceViewLayout(data: NewOrderDetailInfo) {
        view.serviceViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("待服务")
        view.setContentView("订单等待服务，请耐心等待")
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("待服务")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setExamineTimeView(data.examineTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setOneBtnLayoutView("确认完成")
        view.setTwoBtnView("拨打电话")
    }

    /**
     * Shows the same fields as the service stage; only the texts and the first button label
     * differ.
     */
    private fun zxingViewLayout(data: NewOrderDetailInfo) {
        view.zxingViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("待激活")
        view.setContentView("请激活您的轮毂订单")
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("待激活")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setExamineTimeView(data.examineTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setOneBtnLayoutView("去激活")
        view.setTwoBtnView("拨打电话")
    }

    /**
     * Adds the activation time as well.
     */
    private fun evaluateViewLayout(data: NewOrderDetailInfo) {
        view.evaluateViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("待评价")
        view.setContentView("评论有积分奖励，快去评论吧！")
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("待评价")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setExamineTimeView(data.examineTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setZxingTimeView(data.activationTime)
        view.setOneBtnLayoutView("去评价")
        view.setTwoBtnView("拨打电话")
    }

    /**
     * Fills the widest set of fields, ending with the comment time.
     */
    private fun completeViewLayout(data: NewOrderDetailInfo) {
        view.completeViewLayout(data)
        view.setShopInfoView(data)
        view.oldShopInfoView(data)
        view.setTitleLayoutView("已完成")
        view.setContentView("订单已完成")
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOrderStateView("已完成")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setExamineTimeView(data.examineTime)
        view.setPayTypeView(data.payType)
        view.setPayTimeView(data.payTime)
        view.setZxingTimeView(data.activationTime)
        view.setCommentTimeView(data.commentTime)
        view.setOneBtnLayoutView("拨打电话")
        view.setTwoBtnView("删除订单")
    }

    /**
     * Calls oldShopInfoView before setShopInfoView, the reverse of the other layouts. It shows the
     * refuse time in place of the examine and payment times, and its title label differs from its
     * state label.
     */
    private fun refuseViewLayout(data: NewOrderDetailInfo){
        view.refuseViewLayout(data)
        view.oldShopInfoView(data)
        view.setShopInfoView(data)
        view.setTitleLayoutView("拒单详情")
        view.setOrderStateView("拒单")
        view.setContentView("您的订单已被拒绝,款项将退回余额")
        view.setOrderCodeView(data.orderNum)
        view.setOrderXdTimeView(data.createTime)
        view.setUserNameAndPhone("${data.contactName}\t${data.contactPhone}")
        view.setOneBtnLayoutView("拨打电话")
        view.setRefuseTimeView(data.refuseTime)
        view.setTwoBtnView("删除订单")
    }

    /**
     * Only forwards to the view; the cached info keeps its previous value.
     */
    override fun onNewOrderDetailDataError() {
        view.onNewOrderDetailDataError()
    }

    /**
     * Adds the disposable only when the data object holds a non-null one.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(newOrderDetailData.disposable!=null){
            list.add(newOrderDetailData.disposable!!)
        }
    }
}
