/*
 * Runs the VIP membership screen: it loads the member data, creates a VIP order, shows PayDialog
 * for it and pays from the account balance. The flow runs getVipDataApi → onVipData, then
 * vipOrderDataApi → onVipOrderDataRequest, which opens the dialog with this presenter as its
 * PayCallBack. onBalanceClick sends the balance payment. When that payment succeeds, the dialog
 * closes and the VIP data reloads so the screen shows the new status. Failures of the order, the
 * balance payment and recharge are ignored here.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceBalancePayData
import com.galtenix.hubuser.ui.user.mvp.bean.VipBean
import com.galtenix.hubuser.ui.user.mvp.bean.VipOrderBean
import com.galtenix.hubuser.ui.user.mvp.body.VipBody
import com.galtenix.hubuser.ui.user.mvp.body.VipOrderBody
import com.galtenix.hubuser.ui.user.mvp.data.VipData
import com.galtenix.hubuser.ui.user.mvp.data.VipOrderData
import com.galtenix.hubuser.ui.user.mvp.view.VipView
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import io.reactivex.disposables.Disposable

class VipPresenter(owner: LifecycleOwner, val view: VipView, val context: Context):
    BasePresenter(owner, view, context),
    VipData.VipDataCall,
    VipOrderData.VipOrderDataCall,
    PayDialog.PayCallBack,
    ServiceBalancePayData.ServiceBalancePayDataCall
{

    private val vipBody = VipBody()
    private val vipData = VipData(this)

    private val vipOrderBody = VipOrderBody()
    private val vipOrderData = VipOrderData(this)

    // Public so the view can reach the dialog; the same instance is reused for every order.
    val payDialog = PayDialog()

    private val serviceBalancePayBody = ServiceBalancePayBody()
    private val serviceBalancePayData = ServiceBalancePayData(this)

    override fun presenterDestroy() {}

    fun getVipDataApi() {
        vipData.logicRequest(vipBody)
    }

    override fun onVipData(data: VipBean) {
        view.onVipData()
        view.setContentView(data.data.agreement)
        view.setUserPicAndNameView(data.data.userHead, data.data.userName)
        setUserIsVipData(data)
    }

    private fun setUserIsVipData(data: VipBean) {
        // Only vip 1 gets the member layout; any other value gets the non-member layout.
        if (data.data.vip == 1) {
            view.setVipOkLayoutData(data.data)
        } else {
            view.setVipNoLayoutData(data.data)
        }
    }

    override fun onVipDataError() {
        view.onVipDataError()
    }

    // Exposes the order body so the caller can fill it before vipOrderDataApi sends it.
    val body :VipOrderBody get() {
        return vipOrderBody
    }

    fun vipOrderDataApi() {
        vipOrderData.logicRequest(vipOrderBody)
    }

    override fun onVipOrderDataRequest(data: VipOrderBean) {
        // The order type is forced to "5" before the dialog sees it, which matches the orderType
        // the balance payment sends.
        data.data.orderType = "5"
        payDialog.setContentData(data.data, this)
        payDialog.show(context)
    }

    override fun onVipOrderDataError() {}

    override fun showBalanceRecharge() {}

    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        // The order id comes from the PayOrderInfo the dialog passes back, and the password is the
        // pass it hands over.
        serviceBalancePayBody.type = "3"
        serviceBalancePayBody.orderId = orderInfo.id
        serviceBalancePayBody.passWord = pass
        serviceBalancePayBody.orderType = "5"
        serviceBalancePayData.logicRequest(serviceBalancePayBody)
    }

    override fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean) {
        payDialog.dismiss()
        // Reusing vipBody refreshes the screen through onVipData after payment.
        vipData.logicRequest(vipBody)
        view.onServiceBalancePayDataRequest()
    }

    override fun onServiceBalancePayDataError(msg: String) {}

    override fun addDisposableList(list: ArrayList<Disposable>) {
        vipData.disposable?.let { list.add(it) }
        vipOrderData.disposable?.let { list.add(it) }
        serviceBalancePayData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

}
