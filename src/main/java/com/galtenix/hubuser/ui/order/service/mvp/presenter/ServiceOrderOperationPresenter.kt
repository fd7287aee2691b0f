/*
 * Handles the action buttons of one service-order list item: opening details, evaluation and
 * refund screens, revoking a refund, confirming completion, deleting or cancelling, calling a
 * phone number and paying from balance. Each click handler stores the item position in index,
 * fills a reusable request body and hands it to the matching data object, which reports back
 * through the callback interfaces this presenter implements. Each successful request posts an
 * EventBus event rather than calling the view. Balance payment runs through PayDialog, which calls
 * back into onBalanceClick with the entered password. Loading indicators are forwarded to the
 * view, and addDisposableList gathers the data objects' subscriptions.
 */
package com.galtenix.hubuser.ui.order.service.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.PhoneUtils
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.RevokeRefundBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.RevokeRefundBody
import com.galtenix.hubuser.ui.order.old.event.CompleteOrderEvent
import com.galtenix.hubuser.ui.order.service.activity.ServiceEvaluateOrderActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderDetailsActivity
import com.galtenix.hubuser.ui.order.service.activity.ServiceOrderOutActivity
import com.galtenix.hubuser.ui.order.service.event.DelOrderEvent
import com.galtenix.hubuser.ui.order.service.event.RevokeServiceRefundEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.ui.order.service.mvp.bean.CompleteOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.DelOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.service.mvp.body.CompleteOrderBody
import com.galtenix.hubuser.ui.order.service.mvp.body.DelOrderBody
import com.galtenix.hubuser.ui.order.service.mvp.data.CompleteOrderData
import com.galtenix.hubuser.ui.order.service.mvp.data.DelOrderData
import com.galtenix.hubuser.ui.order.service.mvp.data.RevokeServiceRefundData
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderOperationView
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceBalancePayData
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ServiceOrderOperationPresenter(owner: LifecycleOwner, val view: ServiceOrderOperationView, val context: Context) :
    BasePresenter(owner, view, context), DelOrderData.DelOrderDataCall, PayDialog.PayCallBack
    , CompleteOrderData.CompleteOrderDataCall, RevokeServiceRefundData.RevokeRefundDataCall,
    ServiceBalancePayData.ServiceBalancePayDataCall {

    //商品列表position
    private var index = 0
    //删除订单
    private val delOrderBody = DelOrderBody()
    // Receives this presenter as its callback, so results come back to onDelOrderDataRequest and
    // onDelOrderDataError; the other data objects below are wired the same way.
    private val delOrderData = DelOrderData(this)
    //支付弹窗
    val payDialog = PayDialog()
    //余额支付
    private val serviceBalancePayBody = ServiceBalancePayBody()
    private val serviceBalancePayData = ServiceBalancePayData(this)
    //完成订单
    private val completeOrderBody = CompleteOrderBody()
    private val completeOrderData = CompleteOrderData(this)
    //撤销申请
    private val revokeRefundBody = RevokeRefundBody()
    private val revokeRefundData = RevokeServiceRefundData(this)

    // Each click handler overwrites index with the tapped position, so it always holds the
    // position of the most recent click.
    fun intentDetailsClick(id:String,position: Int){
        index = position
        To.intentStr(id,ServiceOrderDetailsActivity::class.java)
    }
    // Sends the revoke request straight away, with no confirmation dialog; the result arrives in
    // onRevokeRefundDataRequest.
    fun cancelOutOrderClick(orderId: String,position: Int){
        index = position
        revokeRefundBody.orderId = orderId
        revokeRefundData.logicRequest(revokeRefundBody)
    }

    override fun onRevokeRefundDataRequest(data: RevokeRefundBean) {
        // The response bean is not read; only the fact of success is broadcast.
        EventBus.getDefault().post(RevokeServiceRefundEvent())
    }

    override fun onRevokeRefundDataError() {

    }

    fun orderEvaluateClick(info: ServiceEvaluateOrderIntent,position: Int){
        index = position
        To.intentBean(info,ServiceEvaluateOrderActivity::class.java)
    }

    // Sends the completion request immediately; the body is shared, so its orderId is whatever the
    // latest call wrote.
    fun orderCompleteClick(orderId:String,position: Int){
        index = position
        //确认完成订单
        completeOrderBody.orderId = orderId
        completeOrderData.logicRequest(completeOrderBody)
    }

    override fun onCompleteOrderDataRequest(data: CompleteOrderBean) {
        EventBus.getDefault().post(CompleteOrderEvent())
    }

    override fun onCompleteOrderDataError() {

    }


    fun outOrderClick(id:String,position: Int){
        index = position
        To.intentStr(id,ServiceOrderOutActivity::class.java)
    }

    // The number is first shown in a one-button dialog, and only when that button's dismissClick
    // fires is the call permission requested; PhoneUtils.call runs only after the permission
    // callback reports success.
    fun callPhoneOrderClick(phone:String){
        val contentStr = "联系电话："+phone
        AppOneDialog().setContent(contentStr).setCall(object : AppOneDialog.AppToastDialogCall{
            override fun dismissClick() {
                UserPermissions.callPhone(context, object : UserPermissions.MemoryReadPermissionsFace {
                    override fun requestPermissionsFaceSucceed() {
                        PhoneUtils.call(phone)
                    }
                })

            }

        }).show(context)
    }


    //删除订单
    fun cancelOrderClick(id:String,position: Int){
        index = position
        // The id is written into the shared body before the dialog opens, and determineClick sends
        // whatever id the body holds when the user confirms; cancelClick sends nothing.
        delOrderBody.orderId = id
        AppTwoDialog().setContent("确定是否取消或删除订单").setCall(object : AppTwoDialog.AppToastTwoDialogCall{
            override fun determineClick() {
                delOrderData.logicRequest(delOrderBody)
            }

            override fun cancelClick() {

            }

        }).show(context)
    }
    override fun onDelOrderDataRequest(data: DelOrderBean) {
        EventBus.getDefault().post(DelOrderEvent())
    }

    override fun onDelOrderDataError() {

    }

    //余额支付
    fun payOrderClick(payInfo:PayOrderInfo,position: Int){
        index = position
        // orderType is set on the caller's PayOrderInfo object itself before that object is handed
        // to the dialog.
        payInfo.orderType = "1"
        // Passing this registers the presenter as the dialog's PayCallBack, which is how
        // onBalanceClick and showBalanceRecharge get invoked.
        payDialog.setContentData(payInfo,this)
        payDialog.show(context)
    }

    override fun showBalanceRecharge() {

    }

    // Only the order id is taken from orderInfo; the password comes from the dialog and the type
    // is a fixed value.
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        serviceBalancePayBody.orderId = orderInfo.id
        serviceBalancePayBody.passWord = pass
        serviceBalancePayBody.type = "3"
        serviceBalancePayData.logicRequest(serviceBalancePayBody)
    }

    // The event is posted before the dialog closes; onServiceBalancePayDataError dismisses
    // nothing, so on failure the dialog stays open.
    override fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean) {
        EventBus.getDefault().post(ServiceOrderPayEvent())
        payDialog.dismiss()
    }

    override fun onServiceBalancePayDataError(msg: String) {

    }

    // Both loading hooks just forward to the view.
    override fun showDialog() { view.showLoadingDialog() }

    override fun dismissDialog() { view.dismissLoadingDialog() }

    override fun presenterDestroy() {

    }

    // Adds each data object's current subscription to the given list, skipping any that is null.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        delOrderData.disposable?.let {
            list.add(it)
        }
        completeOrderData.disposable?.let {
            list.add(it)
        }
        revokeRefundData.disposable?.let {
            list.add(it)
        }
        serviceBalancePayData.disposable?.let {
            list.add(it)
        }
    }

}
