/*
 * Shows a payment dialog for one order, where the user picks WeChat, Alipay or balance payment,
 * and forwards that choice to PayPresenter. setContentData must be called before the dialog is
 * shown, because setLayoutData and every click handler read the lateinit order and callback. The
 * chosen method is kept in payPresenter.body.type as "1", "2" or "3": the radio group writes it,
 * and the pay button reads it. A balance payment checks funds locally, then asks the presenter to
 * check the password. The presenter calls back inputPayPassView, and the entered password goes out
 * through PayCallBack. Closing, by button or back key, first asks the user to confirm.
 */
package com.galtenix.hubuser.utils.pay

import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.user.activity.RechargeActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.keyboard.PopEnterPassword
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo
import com.galtenix.hubuser.utils.pay.mvp.PayPresenter
import com.galtenix.hubuser.utils.pay.mvp.view.PayView

class PayDialog : BaseDialogFragment(), PayView, RadioGroup.OnCheckedChangeListener,
    PopEnterPassword.PopEnterCall, AppTwoDialog.AppToastTwoDialogCall, DialogInterface.OnKeyListener {
    private lateinit var payCallBack: PayCallBack
    private lateinit var payOrderInfo: PayOrderInfo
    /**
     * One confirmation dialog is reused by closeBtnClick so that its showing state can be checked.
     */
    private val appTwoDialog = AppTwoDialog()
    private val payPresenter by lazy {
        // Created on first use, which needs the fragment to be attached, since activity!! throws
        // otherwise.
        PayPresenter(this, this, activity!!)
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_pay
    }

    fun setContentData(data: PayOrderInfo, callBack: PayCallBack) {
        this.payCallBack = callBack
        this.payOrderInfo = data
    }

    override fun setLayoutData() {
        dialog?.setOnKeyListener(this)
        // The price is shown with a ¥ prefix exactly as the order gives it.
        view!!.findViewById<TextView>(R.id.money_view).text = "￥${payOrderInfo.price}"
        val body = payPresenter.body
        // The order type is copied into the request body before any payment call.
        body.orderType = payOrderInfo.orderType
        setBalanceLayout()
    }

    private fun setBalanceLayout() {
        // When isBalance is true the balance option is hidden; otherwise it is shown with the
        // available balance in its label.
        if (payOrderInfo.isBalance) {
            view!!.findViewById<RadioButton>(R.id.balance_pay_btn).visibility = View.GONE
        } else {
            view!!.findViewById<RadioButton>(R.id.balance_pay_btn).visibility = View.VISIBLE
            view!!.findViewById<RadioButton>(R.id.balance_pay_btn).text =
                "余额支付（可用余额${payOrderInfo.balance})"
        }
    }

    override fun clickListener() {
        view!!.findViewById<RadioGroup>(R.id.pay_group).setOnCheckedChangeListener(this)
        To.viewClick(view?.findViewById<TextView>(R.id.pay_btn)!!)
            .subscribe {
                payBtnClick()
            }
        To.viewClick(view?.findViewById<ImageView>(R.id.close_btn)!!)
            .subscribe {
                closeBtnClick()
            }
    }

    private fun payBtnClick() {
        // If no method has been checked, type is set to "1" and the WeChat path is taken.
        when (payPresenter.body.type) {
            "1" -> wxPayDataClick() //微信
            "2" -> zfbPayDataClick() //支付宝
            "3" -> balanceClick() //余额
            else -> {
                payPresenter.body.type = "1"
                wxPayDataClick()
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Maps each radio id to the type code that payBtnClick dispatches on, and any other id
        // leaves the type unchanged.
        when (checkedId) {
            R.id.wx_pay_btn -> {
                payPresenter.body.type = "1"
            }
            R.id.zfb_pay_btn -> {
                payPresenter.body.type = "2"
            }
            R.id.balance_pay_btn -> {
                payPresenter.body.type = "3"
            }
        }
    }

/*
 * 余额支付
 */

    private fun balanceClick() {
        // Both values are strings parsed to doubles. For example, balance "5.00" and price "12.50"
        // give 5.0 < 12.5, so the recharge prompt opens instead of the password check.
        if (payOrderInfo.balance.toDouble() < payOrderInfo.price.toDouble()) {
            // Confirming this prompt calls determineClick below, which opens RechargeActivity and
            // dismisses the pay dialog.
            val dialog = AppTwoDialog().setContent("余额不足，请充值")
                .setCall(this)
                .show(activity!!)

        } else
            payPresenter.getCheckPassDataApi()
    }

    /*
    * 支付宝
    */
    private fun zfbPayDataClick() {
        payPresenter.body.orderId = payOrderInfo.id
        payPresenter.getPayOrderDataApi()
    }

    /*
  * 微信
  */
    private fun wxPayDataClick() {
        // Differs from the Alipay path only through body.type, which was set earlier, and both
        // send the order id through the same presenter call.
        payPresenter.body.orderId = payOrderInfo.id
        payPresenter.getPayOrderDataApi()
    }

    override fun inputPayPassView() {
        // Called back by the presenter. The password popup is centred over the content layout, and
        // its result arrives in popEnterPassword.
        val popEnterPassword = PopEnterPassword(activity!!, this)
        popEnterPassword.showAtLocation(
            view!!.findViewById<LinearLayout>(R.id.content_layout),
            Gravity.CENTER,
            0,
            0
        )
    }

    override fun determineClick() {
        To.intentA(RechargeActivity::class.java)
        dismiss()
    }

    override fun popEnterPassword(pass: String) {
        // Hands the password and order to the host, because the dialog does not submit the balance
        // payment itself.
        payCallBack.onBalanceClick(pass, payOrderInfo)
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    override fun showLoadingDialog() {
        (activity as BaseActivity).showLoading()
    }

    override fun dismissLoadingDialog() {
        (activity as BaseActivity).dismissLoading()
    }

    //点击取消
    private fun closeBtnClick() {
        // While the confirmation is already showing, another tap or back press does nothing, so
        // dialogs do not stack.
        if (appTwoDialog.dialog != null && appTwoDialog.dialog!!.isShowing) {

        } else {
            appTwoDialog.setContent("你确定要放弃付款吗？")
                .setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                    override fun determineClick() {
                        // Only confirming dismisses the pay dialog, and cancelling leaves it open.
                        dismiss()
                    }

                    override fun cancelClick() {

                    }
                }).show(activity!!)
        }

    }


    /**
     * Cancelling the insufficient-balance prompt needs no action here.
     */
    override fun cancelClick() {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true, so the dialog never closes directly and goes through
        // the same confirmation as the close button; other keys return false and keep their
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeBtnClick()
            true
        } else {
            false
        }
    }


    /*
   * 接口订单ID
   */
    val orderId: String
        get() = payOrderInfo.id

    interface PayCallBack {
        /**
         * The host implements this to submit the balance payment with the entered password.
         */
        fun onBalanceClick(pass: String, orderInfo: PayOrderInfo);
    }
}
