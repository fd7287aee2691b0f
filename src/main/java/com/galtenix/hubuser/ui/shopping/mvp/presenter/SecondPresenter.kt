/*
 * Shows a store's products as a paged list and opens the detail screen for a tapped product.
 * getSecondDataApi wires the click listener, hands the adapter and SwipeRefreshUtils to the view,
 * stores the store id and asks for the first page. SwipeRefreshUtils drives paging through
 * onRefresh, onLoadMore and the two layout hooks, all of which read or change the page number in
 * secondBody, the one request body reused for every page. Responses go to setListDataSucceed or
 * setListDataFailed.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.SecondAdapter
import com.galtenix.hubuser.ui.shopping.empty.SecondEmpty
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.SecondItem
import com.galtenix.hubuser.ui.shopping.mvp.body.SecondBody
import com.galtenix.hubuser.ui.shopping.mvp.data.SecondData
import com.galtenix.hubuser.ui.shopping.mvp.data.SecondData.SecondDataCall
import com.galtenix.hubuser.ui.shopping.mvp.view.SecondView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils.SwipeRefreshUtilsFace
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SecondPresenter(owner: LifecycleOwner, val view: SecondView, val context: Context) :
    BasePresenter(owner, view, context), SecondDataCall, SwipeRefreshUtilsFace<SecondItem>, OnItemClickListener {

    private val secondBody: SecondBody = SecondBody()
    private val secondData: SecondData = SecondData(this)
    private val secondAdapter: SecondAdapter = SecondAdapter(null)
    /**
     * Pages of 20.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(secondAdapter, this, 20)

    /**
     * Must run before any paging, because storeId is set only here and every later page request
     * reuses this body.
     */
    fun getSecondDataApi(storeId: String) {
        secondAdapter.onItemClickListener = this
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, secondAdapter)
        secondBody.storeId = storeId
        secondData.logicRequest(secondBody)
    }

    /**
     * The empty view is attached only after a successful response, so no placeholder shows before
     * data arrives; after that BaseQuickAdapter shows it whenever the list has no items.
     */
    override fun onSecondDataRequest(data: SecondBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        secondAdapter.setEmptyView(SecondEmpty(context))
    }

    override fun onSecondDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Resetting current to 1 before the request makes a pull-to-refresh always reload from the
     * first page.
     */
    override fun onRefresh() {
        secondBody.pagination.current = 1
        secondData.logicRequest(secondBody)
    }

    /**
     * Sends whatever page current already holds, relying on the earlier increment: after page 1
     * has loaded, current is 2 and this asks for page 2.
     */
    override fun onLoadMore() {
        secondData.logicRequest(secondBody)
    }

    // After a page has loaded, point the body at the next page
    override fun setRefreshLayout() {
        secondBody.pagination.current = secondBody.pagination.current + 1
    }

    override fun setLoadMoreLayout() {
        secondBody.pagination.current = secondBody.pagination.current + 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        secondData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read from secondAdapter's own list at position, and its id is passed on as a
        // string.
        val bean: SecondItem = secondAdapter.data[position] as SecondItem
        To.intentStr(bean.id.toString(), CommodityDetailsActivity::class.java)
    }
}
