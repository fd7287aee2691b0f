/*
 * Drives a points-mall checkout screen. One IntegralOrderBody is shared by the order request and
 * the points-payment request, and a separate BalanceIntegralBody is used for the balance request.
 * Paying with points goes through an address check, a payment-password status check, the view's
 * password dialog and then integralPay. Success opens the order details for the returned id.
 * pricePay sends the order and keeps the returned id, which the balance request's success path
 * later uses to open the same details screen. The quantity buttons rebuild the count and total
 * text without sending any request.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalanceIntegralBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralPayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.BalanceIntegralBody
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BalanceIntegralData
import com.galtenix.hubuser.ui.shopping.mvp.data.IntegralOrderData
import com.galtenix.hubuser.ui.shopping.mvp.data.IntegralPayData
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralOrderView
import com.galtenix.hubuser.ui.user.activity.PayPassActivity
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.mvp.bean.CheckPassBean
import com.galtenix.hubuser.utils.pay.mvp.body.CheckPassBody
import com.galtenix.hubuser.utils.pay.mvp.data.CheckPassData

import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.ArrayList

class IntegralOrderPresenter(owner: LifecycleOwner, view: IntegralOrderView, context: Context) : BasePresenter(owner, view, context),
    IntegralOrderData.IntegralOrderDataCall, IntegralPayData.IntegralPayDataCall,
    BalanceIntegralData.BalanceIntegralDataCall, CheckPassData.CheckPassDataCall,
    AppOneDialog.AppToastDialogCall {

    /**
     * Exposes the shared order body so the caller can fill fields such as addressId before
     * chekPassSettingApi, integralPay or pricePay read it.
     */
    val body: IntegralOrderBody
        get() = integralOrderBody

    /**
     * Exposes the body sent by balancePayDataApi; this presenter never writes to it, so the caller
     * must fill it.
     */
    val payBody: BalanceIntegralBody
        get() = balanceIntegralBody

    val view: IntegralOrderView = view
    val context: Context = context
    private val integralOrderBody: IntegralOrderBody = IntegralOrderBody()
    private val integralOrderData: IntegralOrderData = IntegralOrderData(this)
    private val integralPayData: IntegralPayData = IntegralPayData(this)
    private val checkPassData: CheckPassData = CheckPassData(this)
    private val balanceIntegralBody: BalanceIntegralBody = BalanceIntegralBody()
    private val balanceIntegralData: BalanceIntegralData = BalanceIntegralData(this)
    /**
     * Set only by a successful order response and null until then, so a balance success that
     * arrives first skips navigation.
     */
    private var orderId: String? = null

    override fun presenterDestroy() {}

    /**
     * Collects the disposable of each of the four data objects into the supplied list; a request
     * never sent leaves its disposable null and is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (integralOrderData.disposable != null) {
            list.add(integralOrderData.disposable!!)
        }
        if (balanceIntegralData.disposable != null) {
            list.add(balanceIntegralData.disposable!!)
        }
        if (integralPayData.disposable != null) {
            list.add(integralPayData.disposable!!)
        }
        if (checkPassData.disposable != null) {
            list.add(checkPassData.disposable!!)
        }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * A null or blank addressId stops here with a tip asking the user to choose an address. Only
     * with an address set does the password-status request go out. Its callbacks then lead to the
     * password input dialog or to the set-password prompt.
     */
    fun chekPassSettingApi() {
        if (integralOrderBody.addressId.isNullOrBlank()) {
            To.Tips("请选择您的地址")
        } else {
            checkPassData.logicRequest(CheckPassBody())
        }
    }

    override fun onCheckPassDataError() {

    }

    override fun onCheckPassDataRequest(data: CheckPassBean) {
        view.inputPassDialog()
    }

    /**
     * Called when no payment password exists; shows a one-button dialog asking the user to set one
     * first, with this presenter receiving its callback.
     */
    override fun onSetUserPass() {
        AppOneDialog().setContent("请先设置支付密码")
            .setCall(this).show(context)
    }

    /**
     * The dialog's dismiss callback sends the user to the password-setting screen.
     */
    override fun dismissClick() {
        To.intentA(PayPassActivity::class.java)
    }

    /**
     * Stores the entered password on the shared body, so the payment request carries the address
     * and other fields set earlier along with the password.
     */
    fun integralPay(pass: String) {
        integralOrderBody.passWord = pass
        integralPayData.logicRequest(integralOrderBody)
    }

    override fun onIntegralPayDataError() {

    }

    /**
     * Opens the order details screen with the id taken from the payment response.
     */
    override fun onIntegralPayDataRequest(data: IntegralPayBean) {
        To.intentStr(data.data.id, CommodityOrderDetailsActivity::class.java)

    }

    fun pricePay(){
        integralOrderData.logicRequest(integralOrderBody)
    }

    override fun onIntegralOrderDataError() {

    }

    /**
     * Keeps the id for balancePayDataApi's success path before handing the order data to the view.
     */
    override fun onIntegralOrderDataRequest(data: IntegralOrderBean) {
        orderId=data.data.id
        view.onIntegralOrderDataRequest(data.data)
    }

    fun balancePayDataApi(){
        balanceIntegralData.logicRequest(balanceIntegralBody)
    }

    /**
     * Tells the view first, then opens details only if an earlier order response supplied an id.
     */
    override fun onBalanceIntegralDataRequest(data: BalanceIntegralBean) {
        view.onBalanceIntegralDataRequest()
       orderId?.let { To.intentStr(it, CommodityOrderDetailsActivity::class.java) }

    }

    override fun onBalanceIntegralDataError() {

    }

    fun setAddressLayout(event: UserAddressItem) {
        // Only defaultStatus "1" shows the address layout; any other value, including null, hides
        // it with GONE. The contact name and phone are joined with two tabs.
        val layoutVisibility = event.defaultStatus == "1"
        val userAddressVisibility = if (layoutVisibility) View.VISIBLE else View.GONE
        view.setUserAddressView(
            event.address,
            event.houseNumber,
            event.contactName + "\t\t" + event.contactPhone,
            userAddressVisibility
        )
    }

    /**
     * Type 1 totals in points with plain Double math: price 10.0 and number 1 give count 2 and the
     * text total 20.0 points. Other types build the money total from the price's decimal string
     * through BigDecimal. For example, price 0.1 and number 2 give 0.3 rather than Double's
     * 0.30000000000000004. No upper limit is applied to the count.
     */
    fun addNumberClick(price: Double, number: Int, type: Int) {
        if (type == 1) {
            view.setPayMoneyView(
                (number + 1).toString(),
                "合计：" + ((number + 1) * price) + "积分"
            )
        } else {
            view.setPayMoneyView(
                (number + 1).toString(),
                "合计￥：" + BigDecimal(price.toString()).multiply(BigDecimal(number + 1)).toPlainString()
            )
        }
    }

    /**
     * The number > 1 guard keeps the count at least 1, and at 1 nothing reaches the view.
     * Otherwise the totals are computed as in addNumberClick but for number - 1.
     */
    fun reduceNumberClick(price: Double, number: Int, type: Int) {
        if (number > 1) {
            if (type == 1) {
                view.setPayMoneyView((number - 1).toString(), "合计：" + ((number - 1) * price) + "积分")
            } else {
                view.setPayMoneyView(
                    (number - 1).toString(),
                    "合计￥：" + BigDecimal(price.toString()).multiply(BigDecimal(number - 1)).toPlainString()
                )
            }
        }
    }
}
