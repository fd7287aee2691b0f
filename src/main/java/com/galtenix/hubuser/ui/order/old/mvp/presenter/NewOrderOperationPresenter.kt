/*
 * Handles the actions a user can take on an order: calling the contact, cancelling or deleting,
 * confirming completion, scanning to activate, evaluating and paying from balance. Most actions
 * record the list position in index. Network actions each go through their own data object, and on
 * success these post an EventBus event (DelNewOrderEvent, CompleteNewOrderEvent,
 * ServiceOrderPayEvent) for listening screens. Paying takes two steps: payOrderClick opens
 * PayDialog, and the dialog calls back onBalanceClick with the password. The disposables of all
 * three data objects are handed to the base presenter.
 */
package com.galtenix.hubuser.ui.order.old.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.blankj.utilcode.util.PhoneUtils
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityEvaluateOrderActivity
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.old.event.CompleteNewOrderEvent
import com.galtenix.hubuser.ui.order.old.event.DelNewOrderEvent
import com.galtenix.hubuser.ui.order.old.mvp.data.CompleteNewOrderData
import com.galtenix.hubuser.ui.order.old.mvp.data.DelNewOrderData
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderOperationView
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.ui.order.service.mvp.bean.CompleteOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.DelOrderBean
import com.galtenix.hubuser.ui.order.service.mvp.body.CompleteOrderBody
import com.galtenix.hubuser.ui.order.service.mvp.body.DelOrderBody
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

class NewOrderOperationPresenter(owner: LifecycleOwner, val view: NewOrderOperationView, val context: Context):BasePresenter(owner,view,context),
    DelNewOrderData.DelNewOrderDataCall, CompleteNewOrderData.CompleteOrderDataCall,
    ServiceBalancePayData.ServiceBalancePayDataCall ,PayDialog.PayCallBack{

    override fun presenterDestroy() {

    }
    /** 当前操作的列表位置  **/
    private var index = 0
    /**
     * One dialog instance is reused for every payment; setContentData rebinds it before each show.
     */
    private var payDialog = PayDialog()
    /** 支付余额  **/
    private val serviceBalancePayBody = ServiceBalancePayBody()
    private val serviceBalancePayData = ServiceBalancePayData(this)
    /** 删除订单  **/
    private val delNewOrderBody = DelOrderBody()
    private val delNewOrderData = DelNewOrderData(this)
    /** 确认完成  **/
    private val completeOrderBody = CompleteOrderBody()
    private val completeOrderData = CompleteNewOrderData(this)

    /**
     * The dialog's dismissClick action asks for phone-call permission, and PhoneUtils.call runs
     * only if that permission is granted.
     */
    fun phoneClick(phone: String, position: Int){
        this.index = position
        AppOneDialog().setContent("联系电话：$phone").setCall(object : AppOneDialog.AppToastDialogCall {
            override fun dismissClick() {
                UserPermissions.callPhone(context,object : UserPermissions.MemoryReadPermissionsFace {
                    override fun requestPermissionsFaceSucceed() {
                        PhoneUtils.call(phone)
                    }
                })
            }
        }).show(context)
    }

    /**
     * Sends the delete request only after the user confirms in a two-button dialog. cancelClick
     * sends nothing.
     */
    fun cancelOrderClick(id: String,position: Int){
            this.index =position
            AppTwoDialog().setContent("确定是否取消或删除订单").setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                override fun determineClick() {
                    this@NewOrderOperationPresenter.index = position
                    this@NewOrderOperationPresenter.delNewOrderBody.orderId = id
                    // The shared body carries the id captured in this dialog's closure.
                    this@NewOrderOperationPresenter.delNewOrderData.logicRequest(this@NewOrderOperationPresenter.delNewOrderBody)
                }
                override fun cancelClick() {

                }
            }).show(context)
    }

    /**
     * The bean is not read; posting the event is the only success effect.
     */
    override fun onDelOrderDataRequest(data: DelOrderBean) {
        EventBus.getDefault().post(DelNewOrderEvent())
    }

    override fun onDelOrderDataError() {

    }

    /**
     * Unlike cancel, sends the request at once with no confirmation dialog.
     */
    fun completeClick(orderId: String, position: Int){
        index = position
        completeOrderBody.orderId = orderId
        completeOrderData.logicRequest(completeOrderBody)
    }

    override fun onCompleteOrderDataError() {

    }

    override fun onCompleteOrderDataRequest(data: CompleteOrderBean) {
        EventBus.getDefault().post(CompleteNewOrderEvent())
    }

    /**
     * Requests permission through userSD, then opens CaptureActivity with request code 103. The
     * scan result goes to the activity's onActivityResult, not here. context must be a
     * BaseActivity, or the cast throws ClassCastException.
     */
    fun zxingClick(id: String,position: Int){
        UserPermissions.userSD(context, object : UserPermissions.MemoryReadPermissionsFace {
            override fun requestPermissionsFaceSucceed() {
                //跳到扫描页面
                (context as BaseActivity).startActivityForResult(Intent(context,CaptureActivity::class.java),103)
            }
        })
    }

    /**
     * Opens the evaluation screen with info through To.intentBean.
     */
    fun evaluateClick(index: Int, info: CommodityEvaluateOrderIntent){
        To.intentBean(info,CommodityEvaluateOrderActivity::class.java)
    }

    /**
     * Sets orderType "3" on the caller's payInfo object before the dialog receives it.
     */
    fun payOrderClick(payInfo: PayOrderInfo,position: Int){
        this.index = position
        payInfo.orderType = "3"
        payDialog.setContentData(payInfo,this)
        payDialog.show(context)
    }

    /**
     * Called by PayDialog with the entered password. The body's orderType and type are both set to
     * "3", and the order id comes from the info the dialog was bound with.
     */
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        serviceBalancePayBody.orderType = "3"
        serviceBalancePayBody.orderId = orderInfo.id
        serviceBalancePayBody.passWord = pass
        serviceBalancePayBody.type = "3"
        serviceBalancePayData.logicRequest(serviceBalancePayBody)
    }

    override fun showBalanceRecharge() {

    }

    /**
     * Posts the event first and then closes the dialog that started the payment.
     */
    override fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean) {
        EventBus.getDefault().post(ServiceOrderPayEvent())
        payDialog.dismiss()
    }

    override fun onServiceBalancePayDataError(msg: String) {

    }

    /**
     * Adds each of the three disposables only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(delNewOrderData.disposable!=null){
            list.add(delNewOrderData.disposable!!)
        }
        if(completeOrderData.disposable!=null){
            list.add(completeOrderData.disposable!!)
        }
        if(serviceBalancePayData.disposable!=null){
            list.add(serviceBalancePayData.disposable!!)
        }
    }

    /**
     * Loading indicators requested through the base presenter are shown by the view's loading
     * dialog.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
