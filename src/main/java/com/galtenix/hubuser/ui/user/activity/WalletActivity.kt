/*
 * Shows the user's wallet: total, rebate and recharge balances, a list of wallet items, and entry
 * points to recharge, withdraw and view a points explanation. WalletPresenter loads the data and
 * reports back through WalletView, while the activity only binds views and routes clicks. The
 * withdrawal button has no fixed action. Its handler is bound by whichever of the three withdrawal
 * callbacks the presenter invokes, so where it leads depends on the user's verification state. A
 * WalletEvent on the EventBus, such as the one WithdrawalActivity posts after a successful submit,
 * makes the presenter refresh.
 */
package com.galtenix.hubuser.ui.user.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.user.adapter.WalletAdapter
import com.galtenix.hubuser.ui.user.dialog.IntegralToastDialog
import com.galtenix.hubuser.ui.user.event.WalletEvent
import com.galtenix.hubuser.ui.user.mvp.bean.WalletItem
import com.galtenix.hubuser.ui.user.mvp.presenter.WalletPresenter
import com.galtenix.hubuser.ui.user.mvp.view.WalletView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_wallet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WalletActivity : BaseActivity(), WalletView, AppTwoDialog.AppToastTwoDialogCall {

    /**
     * Created once per activity and reused on every tap of the right icon; it only receives new
     * content before each show.
     */
    private val integralToastDialog = IntegralToastDialog()
    override fun getActivityLayout(): Int { return R.layout.activity_wallet }

    private val presenter: WalletPresenter by lazy {
        // Lazy, so the presenter is built on first access rather than while the activity is being
        // constructed.
        WalletPresenter(this, this, this)
    }

    override fun setActivityTitle() {
        // Paired with the unregister in onDestroy; without this registration getWalletEvent never
        // fires and the balances stay stale after a withdrawal.
        EventBus.getDefault().register(this)
        title_content.text = "我的钱包"
        right_img.setImageResource(R.mipmap.ic_qbtw)
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getWalletDataApi()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(right_img).subscribe { rightClick() }
        To.viewClick(recharge_btn).subscribe { rechargeBtnClick() }
    }


    /**
     * Runs on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWalletEvent(event: WalletEvent) {
        presenter.onRefresh()
    }

    /**
     * In this state a tap shows a two-button dialog: confirming (determineClick) opens
     * AuthenticationActivity, and cancelling does nothing.
     */
    override fun withdrawalIntentNotView() {
        To.viewClick(withdrawal_btn).subscribe {
            authenticationClick()
        }
    }
    private fun authenticationClick() {
        AppTwoDialog().setContent("提现需要实名认证通过").setCall(this).show(this)
    }
    override fun determineClick() {
        To.intentA(AuthenticationActivity::class.java)
    }
    override fun cancelClick() { }


    /**
     * In this state a tap only shows a one-button dialog asking the user to wait for verification.
     */
    override fun withdrawalLoadingView() {
        To.viewClick(withdrawal_btn).subscribe {
            withdrawalLoadingClick()
        }
    }
    private fun withdrawalLoadingClick() {
        AppOneDialog().setContent("请耐心等待实名认证通过").show(context)
    }

    /**
     * Only this state makes the withdrawal button open WithdrawalActivity.
     */
    override fun withdrawalIntentOkView() {
        To.viewClick(withdrawal_btn).subscribe {
            withdrawalBtnClick()
        }
    }
    private fun withdrawalBtnClick() {
        To.intentA(WithdrawalActivity::class.java)
    }


    private fun rightClick() {
        // Nothing happens until the presenter has filled integralContent, so a tap before the data
        // arrives shows no dialog.
        presenter.integralContent?.let {
            integralToastDialog.setContent(it)
            integralToastDialog.show(context)
        }
    }

    private fun rechargeBtnClick() {
        To.intentA(RechargeActivity::class.java)
    }

    /**
     * The presenter owns the SwipeRefreshUtils and the adapter; the activity only attaches the
     * adapter to its list with a vertical layout manager.
     */
    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<WalletItem>,
        walletAdapter: WalletAdapter
    ) {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = walletAdapter
    }

    override fun setUserBalanceView(balance: Double, rebateBalance: Double, rechargeBalance: Double) {
        // Values are shown through Double.toString, so 12.5 displays as "12.5" and 10 as "10.0".
        altogether_balance.text = balance.toString()
        fl_balance.text = rebateBalance.toString()
        cz_balance.text =  rechargeBalance.toString()
    }



    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy leaves the bus holding no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
