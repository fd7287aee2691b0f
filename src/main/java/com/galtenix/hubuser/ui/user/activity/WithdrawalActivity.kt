/*
 * Lets the user withdraw from their rebate balance. On start the presenter fetches withdrawal
 * info. Success swaps in the content layout and pushes the rate and balance, while failure shows
 * an error layout whose retry repeats the fetch. The amount buttons are bound only once the
 * balance is known, because their handlers capture it. A valid amount opens a bank dialog. After
 * the presenter reports a successful submit, dismissing the confirmation posts a WalletEvent so
 * the wallet screen refreshes, then closes this screen.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.dialog.BankDialog
import com.galtenix.hubuser.ui.user.event.WalletEvent
import com.galtenix.hubuser.ui.user.mvp.presenter.WithdrawalPresenter
import com.galtenix.hubuser.ui.user.mvp.view.WithdrawalView
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_withdrawal.*
import org.greenrobot.eventbus.EventBus

class WithdrawalActivity : BaseActivity() ,
    WithdrawalView,
    To.RetryCallBack,
    BankDialog.BankDialogCall,
    AppOneDialog.AppToastDialogCall {

    override fun getActivityLayout(): Int {
        return R.layout.activity_withdrawal
    }

    private val presenter: WithdrawalPresenter by lazy {
        WithdrawalPresenter(this, this, this)
    }

    override fun setActivityTitle() {
        title_content.text = "提现"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getWithdrawInfoDataApi()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
    }





    override fun setWithdrawRate(rate: String) {
        rate_view.text = rate
    }

    override fun setWithdrawRebateBalance(
        rebateBalanceText: String, rebateBalance: Double) {
        rebateBalance_view.text = rebateBalanceText
        // Both buttons are wired here rather than in clickListener because their handlers need
        // rebateBalance.
        To.viewClick(add_btn).subscribe {addBtnClick(rebateBalance)}
        To.viewClick(save_btn).subscribe { withdrawalClick(rebateBalance) }
    }
    private fun withdrawalClick(rebateBalance: Double) {
        val number = input_num.text.toString()
        when {
            number.isBlank() -> { To.Tips("请输入提现金额") }
            (number.toDoubleOrNull() ?: 0.0) <= 0 -> { To.Tips("提现金额需大于0") }
            number.toDouble() > rebateBalance -> {
                To.Tips("当前可提现金额为$rebateBalance")
            }
            else -> { showBankDialog(number) }
        }
    }
    private fun addBtnClick(rebateBalance: Double) {
        // toInt truncates toward zero, so a balance of 30.9 fills "30", keeping the amount at or
        // below a non-negative balance.
        input_num.setText(
            rebateBalance.toInt().toString()
        )
    }

    override fun onWithdrawDataRequest() {
        // Passing this as the call means dismissing the dialog reaches dismissClick.
        AppOneDialog()
            .setContent("提现提交成功，请耐心等待转账")
            .setCall(this)
            .show(context)
    }

    private fun showBankDialog(number: String) {
        val bankDialog = BankDialog()
        bankDialog.setContent(number, this)
        bankDialog.show(context)
    }


    override fun onWithdrawInfoDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onWithdrawInfoDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getWithdrawInfoDataApi()
    }

    override fun dismissClick() {
        // Posted before finish so that WalletActivity, which stays registered until its own
        // onDestroy, refreshes its balances.
        EventBus.getDefault().post(WalletEvent())
        finish()
    }


}
