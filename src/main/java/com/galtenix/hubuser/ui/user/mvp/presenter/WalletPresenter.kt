/*
 * Loads the wallet page: balances, withdrawal status and a paged list of trade records shown
 * through SwipeRefreshUtils. Every request sends the one walletBody, so the page number in
 * walletBody.pagination.current is shared state. getWalletDataApi and onRefresh reset it to 1, the
 * two layout hooks advance it, and onLoadMore sends whatever page is current. Each reply updates
 * the header and passes its records to swipeRefreshUtils, and a failure is reported to it as well.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.adapter.WalletAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.WalletBean
import com.galtenix.hubuser.ui.user.mvp.bean.WalletInfo
import com.galtenix.hubuser.ui.user.mvp.bean.WalletItem
import com.galtenix.hubuser.ui.user.mvp.body.WalletBody
import com.galtenix.hubuser.ui.user.mvp.data.WalletData
import com.galtenix.hubuser.ui.user.mvp.view.WalletView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class WalletPresenter(owner: LifecycleOwner, val view: WalletView, val context: Context):
    BasePresenter(owner, view, context),
    WalletData.WalletDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<WalletItem>
{

    /**
     * Holds the integral agreement text from the latest reply; integralContent returns null until
     * a reply arrives.
     */
    private var integralToast: String? = null
    private val walletBody = WalletBody()
    private val walletData = WalletData(this)
    private val walletAdapter = WalletAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(walletAdapter, this, 20)

    override fun presenterDestroy() {}

    val integralContent: String? get() {
        return integralToast
    }

    fun getWalletDataApi() {
        walletBody.pagination.current = 1
        walletData.logicRequest(walletBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, walletAdapter)
    }

    override fun onWalletDataRequest(data: WalletBean) {
        setUserWalletDataInfo(data.data)
        // Records go through swipeRefreshUtils, which received the adapter when it was built,
        // instead of being set on the adapter directly.
        swipeRefreshUtils.setListDataSucceed(data.data.tradeDetail.records)
    }

    private fun setUserWalletDataInfo(data: WalletInfo) {
        integralToast = data.integralAgreement.content
        view.setUserBalanceView(data.balance, data.rebateBalance, data.rechargeBalance)
        setUserAuthentication(data.authentication)
    }

    private fun setUserAuthentication(authentication: String) {
        // "0" and "1" each pick their own view, and every other value falls through to
        // withdrawalIntentOkView.
        when (authentication) {
            "0" -> {
                view.withdrawalIntentNotView()
            }
            "1" -> {
                view.withdrawalLoadingView()
            }
            else -> {
                view.withdrawalIntentOkView()
            }
        }
    }

    override fun onWalletDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        walletBody.pagination.current = 1
        walletData.logicRequest(walletBody)
    }

    override fun onLoadMore() {
        walletData.logicRequest(walletBody)
    }

    override fun setRefreshLayout() {
        // Both hooks advance the same counter, e.g. from 1 to 2, so the next request asks for the
        // following page.
        walletBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        walletBody.pagination.current++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        walletData.disposable?.let { list.add(it) }
    }

}
