/*
 * Drives one paged list of records for a single industry type. getRealContentApi stores the type
 * in a shared request body and sends the first request. RealListData answers through the success
 * or error callback, which passes the records or the failure on to SwipeRefreshUtils. Refresh and
 * load-more reuse that same body, so the page counter inside it is the state that all requests
 * share. Tapping a row opens the details screen with that record's id.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.RealDetailsActivity
import com.galtenix.hubuser.ui.forum.adapter.RealContentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.RealListBean
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.ui.forum.mvp.body.RealListBody
import com.galtenix.hubuser.ui.forum.mvp.data.RealListData
import com.galtenix.hubuser.ui.forum.mvp.view.RealContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RealContentPresenter(owner: LifecycleOwner, val view: RealContentView, val context: Context) :
    BasePresenter(owner, view, context), RealListData.RealListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<Record>, BaseQuickAdapter.OnItemClickListener {

    private val realListBody = RealListBody()
    private val realListData = RealListData(this)
    private val realContentAdapter = RealContentAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(realContentAdapter, this, 20)

    /**
     * Must run before any refresh or load-more, because it sets the type those later requests
     * reuse. Calling it again sends another first request and hands the adapter to the view again.
     */
    fun getRealContentApi(typeId: String) {
        realListBody.industryType = typeId
        realListData.logicRequest(realListBody)
        realContentAdapter.onItemClickListener = this
        view.initAdapterSwipeRefreshUtils(swipeRefreshUtils, realContentAdapter)
    }

    override fun onRealListDataRequest(data: RealListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onRealListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        realListBody.pagination.current = 1
        realListData.logicRequest(realListBody)
    }

    /**
     * Load-more sends the counter as it stands and does not advance it; only the two hooks below
     * add one. After a refresh sets the counter to 1, one call to setLoadMoreLayout makes the next
     * load-more ask for page 2.
     */
    override fun onLoadMore() {
        realListData.logicRequest(realListBody)
    }

    override fun setRefreshLayout() {
        realListBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        realListBody.pagination.current += 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (realListData.disposable != null) {
            list.add(realListData.disposable!!)
        }
    }

    override fun presenterDestroy() {}
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter's item at position is cast to Record, and its id is passed as the only list
        // entry; a non-Record item would throw here.
        To.intentArrayList(
            arrayListOf(
                (realContentAdapter.data[position] as Record).id.toString()
            ), RealDetailsActivity::class.java)
    }
}
