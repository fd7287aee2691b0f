/*
 * Runs payment for a view. getPayOrderDataApi sends the shared payOrderBody, and the reply is
 * routed by payOrderBody.type to WeChat pay, Alipay or, for balance payment, an immediate
 * PaySucceedEvent. getCheckPassDataApi checks the payment password: success asks the view to
 * prompt for it, and onSetUserPass offers a dialog leading to PayPassActivity. Loading state is
 * forwarded to the view, and both requests' disposables join the list the base presenter passes
 * in.
 */
package com.galtenix.hubuser.utils.pay.mvp

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.activity.PayPassActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.pay.mvp.bean.CheckPassBean
import com.galtenix.hubuser.utils.pay.mvp.bean.PayOrderBean
import com.galtenix.hubuser.utils.pay.mvp.bean.Uniformorder
import com.galtenix.hubuser.utils.pay.mvp.body.CheckPassBody
import com.galtenix.hubuser.utils.pay.mvp.body.PayOrderBody
import com.galtenix.hubuser.utils.pay.mvp.data.CheckPassData
import com.galtenix.hubuser.utils.pay.mvp.data.PayOrderData
import com.galtenix.hubuser.utils.pay.mvp.view.PayView
import com.galtenix.hubuser.utils.pay.utils.AliaPayUtils
import com.galtenix.hubuser.utils.pay.utils.WxPayUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class PayPresenter(owner: LifecycleOwner, val view: PayView, val context: Context
) : BasePresenter(owner, view as BaseView, context), PayOrderData.PayOrderDataCall, CheckPassData.CheckPassDataCall, AppOneDialog.AppToastDialogCall {

    /**
     * This is the same instance as payOrderBody, so whatever callers set here is what gets sent
     * and what the type dispatch later reads.
     */
    val body: PayOrderBody
        get() = payOrderBody
    private val payOrderBody: PayOrderBody
    private val payOrderData: PayOrderData
    private val checkPassData: CheckPassData

    /**
     * Both data objects take this presenter as their callback, so their results arrive in the
     * overrides below.
     */
    init {
        payOrderBody = PayOrderBody()
        payOrderData = PayOrderData(this)
        checkPassData = CheckPassData(this)
    }


    fun getPayOrderDataApi() {
        payOrderData.logicRequest(payOrderBody)
    }

    override fun onPayOrderDataRequest(data: PayOrderBean) {
        // Switches on the request body's type at reply time, not on the reply itself: "1" uses
        // uniformorder, "2" uses the response string, and "3" posts success; any other value does
        // nothing.
        when (payOrderBody.type) {
            "1" -> wxPayData(data.data.uniformorder)
            "2" -> zfbPayData(data.data.response)
            "3" -> balancePay()
        }
    }

    /**
     * 微信支付
     */
    private fun wxPayData(order: Uniformorder) {
        // Requires the presenter's context to be a BaseActivity.
        WxPayUtils.weChatPay(order, context as BaseActivity)
    }

    /**
     * 支付宝支付
     */
    private fun zfbPayData(data: String) {
        AliaPayUtils.aliPay(data, context as BaseActivity)
    }

    /**
     * 余额支付
     */
    private fun balancePay() {
        // Balance payment has no SDK step, so success is posted as soon as the order request
        // returns.
        EventBus.getDefault().post(PaySucceedEvent())
    }

    override fun onPayOrderDataError() {

    }


    fun getCheckPassDataApi() {
        checkPassData.logicRequest(CheckPassBody())
    }

    override fun onCheckPassDataRequest(data: CheckPassBean) {
        // The bean is not inspected; reaching this callback alone triggers the password prompt.
        view.inputPayPassView()
    }

    override fun onSetUserPass() {
        AppOneDialog().setContent("请先设置支付密码").setCall(this).show(context)
    }

    /**
     * 去设置
     */
    override fun dismissClick() {
        To.intentA(PayPassActivity::class.java)
    }

    override fun onCheckPassDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Only non-null disposables are added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (payOrderData.disposable != null) {
            list.add(payOrderData.disposable!!)
        }
        if (checkPassData.disposable != null) {
            list.add(checkPassData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }
}
