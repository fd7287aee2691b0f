/*
 * Drives the actions a user can take on a commodity order: revoking a refund request, opening the
 * return screen, confirming receipt, paying from balance, cancelling or deleting the order,
 * calling a phone number, scanning a code and opening the evaluation screen. Each network action
 * fills a request body that this presenter keeps and reuses, then starts a request through its
 * data helper, which reports back through the matching callback on this class. The list position
 * of the tapped order is stored in a shared field before each request. The confirm-receipt and
 * payment callbacks pass that position back to the view, while revoke and delete success only post
 * an EventBus event.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.PhoneUtils
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppOneDialog.AppToastDialogCall
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.dialog.AppTwoDialog.AppToastTwoDialogCall
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityEvaluateOrderActivity
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderOutActivity
import com.galtenix.hubuser.ui.order.commodity.event.ConfirmReceiptEvent
import com.galtenix.hubuser.ui.order.commodity.event.DelCommodityEvent
import com.galtenix.hubuser.ui.order.commodity.event.RevokeRefundEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.DelCommodityOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.RevokeRefundBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ConfirmReceiptBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.DelCommodityOrderBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.RevokeRefundBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.ConfirmReceiptData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.ConfirmReceiptData.ConfirmReceiptDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.data.DelCommodityOrderData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.DelCommodityOrderData.DelCommodityOrderDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.data.RevokeRefundData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.RevokeRefundData.RevokeRefundDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderOperationView
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BalancePayCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BalancePayCommodityData
import com.galtenix.hubuser.ui.shopping.mvp.data.BalancePayCommodityData.BalancePayCommodityDataCall
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.PayDialog.PayCallBack
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class CommodityOrderOperationPresenter(
    owner: LifecycleOwner,
    val view: CommodityOrderOperationView,
    val context: Context
) :
    BasePresenter(owner, view, context), BalancePayCommodityDataCall, PayCallBack,
    DelCommodityOrderDataCall, ConfirmReceiptDataCall, RevokeRefundDataCall {

    /**
     * Position of the order the user last acted on. Each click overwrites it, so if a second click
     * arrives before the first response, the callback reports the second position.
     */
    private var index = 0

//    --------------------------------------撤销申请--------------------------------------

    private val revokeRefundBody = RevokeRefundBody()

    private val revokeRefundData = RevokeRefundData(this)

    /**
     * Stores the position and order id in the reused body, then starts the revoke request; the
     * result arrives in onRevokeRefundDataRequest or onRevokeRefundDataError.
     */
    fun getRevokeRefundClick(position: Int, orderId: String) {
        index = position
        revokeRefundBody.orderId = orderId
        revokeRefundData.logicRequest(revokeRefundBody)
    }

    override fun onRevokeRefundDataError() {
    }

    /**
     * Success only broadcasts RevokeRefundEvent and does not use index, so subscribers must
     * refresh without knowing which row changed.
     */
    override fun onRevokeRefundDataRequest(data: RevokeRefundBean) {
        EventBus.getDefault().post(RevokeRefundEvent())
    }

//    --------------------------------------退货单--------------------------------------

    fun outOrderClick(position: Int, orderId: String) {
        index = position
        To.intentStr(orderId, CommodityOrderOutActivity::class.java)
    }

//    --------------------------------------确认收货--------------------------------------

    private val confirmReceiptBody = ConfirmReceiptBody()

    private val confirmReceiptData = ConfirmReceiptData(this)

    /**
     * Same pattern as revoke: the position is recorded before the request so the success callback
     * can tell the view which row to update.
     */
    fun confirmReceiptClick(position: Int, orderId: String) {
        index = position
        confirmReceiptBody.orderId = orderId
        confirmReceiptData.logicRequest(confirmReceiptBody)
    }

    override fun onConfirmReceiptDataError() {

    }

    /**
     * The event is posted before the view is told, so EventBus subscribers and this view both
     * learn of the same receipt.
     */
    override fun onConfirmReceiptDataRequest(data: ConfirmReceiptBean) {
        EventBus.getDefault().post(ConfirmReceiptEvent())
        view.onConfirmReceiptDataRequest(index, data)
    }

//    --------------------------------------订单支付--------------------------------------

    private var payDialog = PayDialog()

    private val balancePayCommodityBody = BalancePayCommodityBody()

    private val balancePayCommodityData = BalancePayCommodityData(this)

    /**
     * Changes orderType on the caller's PayOrderInfo object before handing it to the dialog, with
     * this presenter as its callback, so the dialog's balance choice returns to onBalanceClick.
     */
    fun orderPayClick(position: Int, payOrderInfo: PayOrderInfo) {
        index = position
        payOrderInfo.orderType = "2"
        payDialog.setContentData(payOrderInfo, this)
        payDialog.show(context)
    }

    /**
     * Called by PayDialog with the entered password. The order id comes from the PayOrderInfo the
     * dialog returns, not from a stored field, so the body always matches the order shown in the
     * dialog.
     */
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        balancePayCommodityBody.orderId = orderInfo.id
        balancePayCommodityBody.passWord = pass
        balancePayCommodityBody.type = "3"
        balancePayCommodityData.logicRequest(balancePayCommodityBody)
    }

    override fun onBalancePayCommodityDataError(msg: String) {

    }

    /**
     * The pay dialog is closed only on success; on error it stays open and nothing is reported to
     * the view.
     */
    override fun onBalancePayCommodityDataRequest(data: BalancePayCommodityBean) {
        payDialog.dismiss()
        view.onBalancePayCommodityDataRequest(index, data)
    }

//    --------------------------------------订单删除--------------------------------------

    private val delCommodityOrderBody = DelCommodityOrderBody()

    private val delCommodityOrderData = DelCommodityOrderData(this)

    /**
     * A new confirmation dialog is built on each call. The position and order id are written only
     * when the user confirms, so choosing cancel leaves index and the body unchanged and sends no
     * request.
     */
    fun cancelOrderClick(position: Int, orderId: String) {
        AppTwoDialog().setContent("确定是否取消或删除订单")
            .setCall(object : AppToastTwoDialogCall {
                override fun determineClick() {
                    index = position
                    delCommodityOrderBody.orderId = orderId
                    delCommodityOrderData.logicRequest(delCommodityOrderBody)
                }

                override fun cancelClick() {
                }
            }).show(context)
    }

    /**
     * Like revoke, success only posts DelCommodityEvent and gives no position to the view.
     */
    override fun onDelCommodityOrderData(data: DelCommodityOrderBean) {
        EventBus.getDefault().post(DelCommodityEvent())
    }

    override fun onDelCommodityOrderDataError() {
    }

//    --------------------------------------打电话--------------------------------------

    fun orderPhoneClick(phone: String) {
        // After the user dismisses the dialog, the phone permission is requested, and the call is
        // placed only if that request succeeds.
        AppOneDialog().setContent("联系电话：$phone")
            .setCall(object : AppToastDialogCall {
                override fun dismissClick() {
                    UserPermissions.callPhone(
                        context,
                        object : UserPermissions.MemoryReadPermissionsFace {
                            override fun requestPermissionsFaceSucceed() {
                                PhoneUtils.call(phone)
                            }
                        })
                }

            }).show(context)
    }

//    --------------------------------------二维码--------------------------------------

    fun zxXingClick() {
        // The context is cast to BaseActivity, so this presenter must be built with a BaseActivity
        // context, or the cast throws once permission is granted.
        UserPermissions.userSD(context, object : UserPermissions.MemoryReadPermissionsFace {
            override fun requestPermissionsFaceSucceed() {
                val intent = Intent(context, CaptureActivity::class.java)
                // 103 is the request code the activity checks for the scan result
                (context as BaseActivity).startActivityForResult(
                    intent,
                    103
                )
            }
        })
    }

//    --------------------------------------评价--------------------------------------

    fun evaluateClick(index: Int, info: CommodityEvaluateOrderIntent) {
        // Opens the evaluation screen with the given info; the position argument is not stored in
        // index.
        To.intentBean(info, CommodityEvaluateOrderActivity::class.java)
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Puts each helper's current disposable into the caller's list, skipping helpers that have not
     * made a request yet (a null disposable).
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        delCommodityOrderData.disposable?.let { list.add(it) }
        balancePayCommodityData.disposable?.let { list.add(it) }
        confirmReceiptData.disposable?.let { list.add(it) }
        revokeRefundData.disposable?.let { list.add(it) }

    }

    override fun presenterDestroy() {
    }
}
