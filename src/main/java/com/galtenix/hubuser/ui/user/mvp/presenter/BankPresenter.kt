/*
 * Backs a withdrawal screen. It loads bank info, submits a withdrawal, and checks whether a
 * payment password is set, each through its own data object that calls back into this presenter.
 * The view fills the public body before calling withdrawDataApi, because that request sends the
 * same object every time. When the password check reports that no password is set, a one-button
 * dialog appears with this presenter as its callback, and dismissing it opens SetPassActivity.
 * Loading dialogs and success results are forwarded to BankView.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.activity.SetPassActivity
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoBean
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawBean
import com.galtenix.hubuser.ui.user.mvp.body.BankInfoBody
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawBody
import com.galtenix.hubuser.ui.user.mvp.data.BankInfoData
import com.galtenix.hubuser.ui.user.mvp.data.WithdrawData
import com.galtenix.hubuser.ui.user.mvp.view.BankView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.mvp.bean.CheckPassBean
import com.galtenix.hubuser.utils.pay.mvp.body.CheckPassBody
import com.galtenix.hubuser.utils.pay.mvp.data.CheckPassData

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BankPresenter(owner: LifecycleOwner, val view: BankView, val context: Context) : BasePresenter(owner, view, context), BankInfoData.BankInfoDataCall, WithdrawData.WithdrawDataCall, CheckPassData.CheckPassDataCall, AppOneDialog.AppToastDialogCall {

    override fun presenterDestroy() {

    }
    private val checkPassData = CheckPassData(this)
    private val bankInfoData = BankInfoData(this)
    val body = WithdrawBody()
    private val withdrawData = WithdrawData(this)
    fun getBankInfoDataApi() {
        bankInfoData.logicRequest(BankInfoBody())
    }

    /**
     * Unwraps the bean and hands only its data field to the view.
     */
    override fun onBankInfoDataRequest(data: BankInfoBean) {
        view.onBankInfoDataRequest(data.data)
    }

    override fun onBankInfoDataError() {
        view.onBankInfoDataError()
    }

    fun withdrawDataApi() {
        withdrawData.logicRequest(body)
    }

    override fun onWithdrawDataRequest(data: WithdrawBean) {
        view.onWithdrawDataRequest()
    }

    override fun onWithdrawDataError() {

    }
    fun chekPassSettingApi() {
        checkPassData.logicRequest(CheckPassBody())
    }
    override fun onCheckPassDataRequest(data: CheckPassBean) {
        view.onCheckPassDataRequest()
    }

    override fun onCheckPassDataError() {

    }

    /**
     * Reached through CheckPassDataCall. It registers this presenter on the dialog, so the dismiss
     * lands in dismissClick below.
     */
    override fun onSetUserPass() {
        AppOneDialog().setContent("请先设置支付密码").setCall(this).show(context)
    }

    override fun dismissClick() {
        To.intentStr("设置支付密码", SetPassActivity::class.java)
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * A data object is added only when its disposable is non-null, so a request that was never
     * started contributes nothing.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        bankInfoData.disposable?.let { list.add(it) }
        withdrawData.disposable?.let { list.add(it) }
        checkPassData.disposable?.let { list.add(it) }
    }
}
