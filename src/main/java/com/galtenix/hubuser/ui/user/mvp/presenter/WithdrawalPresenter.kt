/*
 * Fetches withdrawal info once and passes the withdrawable rebate balance and the fee rate to
 * WithdrawalView as labelled text.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.WithdrawInfoBean
import com.galtenix.hubuser.ui.user.mvp.body.WithdrawInfoBody
import com.galtenix.hubuser.ui.user.mvp.data.WithdrawInfoData
import com.galtenix.hubuser.ui.user.mvp.view.WithdrawalView

import io.reactivex.disposables.Disposable

class WithdrawalPresenter(owner: LifecycleOwner, val view: WithdrawalView, val context: Context):
    BasePresenter(owner, view, context),
    WithdrawInfoData.WithdrawInfoDataCall
{

    private val withdrawInfoData = WithdrawInfoData(this)

    override fun presenterDestroy() {}

    fun getWithdrawInfoDataApi() {
        // A fresh, empty WithdrawInfoBody is built for every call.
        withdrawInfoData.logicRequest(WithdrawInfoBody())
    }

    override fun onWithdrawInfoDataRequest(data: WithdrawInfoBean) {
        view.onWithdrawInfoDataRequest()
        // The label is a text prefix plus the value, e.g. a balance of 12.5 gives "可提现金额12.5". The
        // raw value is also passed alongside for the view's own use.
        view.setWithdrawRebateBalance("可提现金额" + data.data.rebateBalance, data.data.rebateBalance)
        view.setWithdrawRate("手续费" + data.data.rate)
    }

    override fun onWithdrawInfoDataError() {
        view.onWithdrawInfoDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        withdrawInfoData.disposable?.let { list.add(it) }
    }

}
