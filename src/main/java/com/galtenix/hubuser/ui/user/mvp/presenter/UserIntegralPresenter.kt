/*
 * Shows the user's points balance together with a paged history of point records. One
 * UserIntegralBody carries the page counter. The first load and onRefresh reset it to 1, and the
 * refresh helper's layout callbacks advance it before onLoadMore resends it. Each successful
 * response first updates the balance text and the cached agreement text, then passes that page's
 * records to SwipeRefreshUtils. An error only marks the list load as failed.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.adapter.RecordIntegralAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.RecordIntegral
import com.galtenix.hubuser.ui.user.mvp.bean.UserIntegralBean
import com.galtenix.hubuser.ui.user.mvp.bean.UserIntegralInfo
import com.galtenix.hubuser.ui.user.mvp.body.UserIntegralBody
import com.galtenix.hubuser.ui.user.mvp.data.UserIntegralData
import com.galtenix.hubuser.ui.user.mvp.view.UserIntegralView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserIntegralPresenter(owner: LifecycleOwner, val view: UserIntegralView, val context: Context) :
    BasePresenter(owner, view, context), UserIntegralData.UserIntegralDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<RecordIntegral> {

    private val userIntegralBody = UserIntegralBody()

    private val userIntegralData = UserIntegralData(this)

    private val recordIntegralAdapter = RecordIntegralAdapter(null)

    /**
     * Holds the agreement text from the latest successful response. It is null until the first
     * response arrives, and getIntegralContent returns it as is.
     */
    private var integralToast: String? = null

    /**
     * Declared after the adapter it wraps, because property initializers run in declaration order.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(recordIntegralAdapter, this, 20)

    fun getIntegralContent(): String? {
        return integralToast
    }

    fun getUserIntegralDataApi() {
        userIntegralBody.pagination.current = 1
        userIntegralData.logicRequest(userIntegralBody)
        // The request goes out before the view receives the helper and adapter.
        view.initSwipeRefreshUtils(swipeRefreshUtils, recordIntegralAdapter)
    }

    override fun onUserIntegralDataRequest(data: UserIntegralBean) {
        // Header info is set on every response, later pages included, so the balance is refreshed
        // with each page.
        setUserIntegralDataInfo(data.data)
        swipeRefreshUtils.setListDataSucceed(data.data.tradeDetail.records)
    }

    private fun setUserIntegralDataInfo(data: UserIntegralInfo) {
        integralToast = data.integralAgreement.content
        // The balance is shown as the string form of integral.
        view.setUserIntegralDataInfo(data.integral.toString())
    }

    override fun onUserIntegralDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        userIntegralBody.pagination.current = 1
        userIntegralData.logicRequest(userIntegralBody)
    }

    override fun onLoadMore() {
        // Reuses the body as is, because a layout callback has already advanced the page number.
        userIntegralData.logicRequest(userIntegralBody)
    }

    override fun setRefreshLayout() {
        userIntegralBody.pagination.current ++
    }

    override fun setLoadMoreLayout() {
        userIntegralBody.pagination.current ++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        userIntegralData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
