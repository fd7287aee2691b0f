/*
 * Shows a service's comments as a paged list, backed by ServiceCommentAdapter and
 * SwipeRefreshUtils. getServiceCommentDataApi stores the service id in the shared request body,
 * starts the first request and then hands the list helpers to the view. Refresh resets the page to
 * 1, load more sends the current page, and the layout hooks advance it after a load. Success feeds
 * the records to SwipeRefreshUtils and failure calls setListDataFailed.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.empty.ServiceCommentEmpty
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceCommentBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceCommentData
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceCommentData.ServiceCommentDataCall
import com.galtenix.hubuser.ui.shopping.mvp.view.ServiceCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils.SwipeRefreshUtilsFace

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ServiceCommentPresenter(owner: LifecycleOwner, val view: ServiceCommentView, val context: Context) :
    BasePresenter(owner, view, context), ServiceCommentDataCall, SwipeRefreshUtilsFace<ServiceCommentItem> {

    private val serviceCommentBody: ServiceCommentBody = ServiceCommentBody()
    private val serviceCommentData: ServiceCommentData = ServiceCommentData(this)
    private val serviceCommentAdapter: ServiceCommentAdapter = ServiceCommentAdapter(null)
    private val swipeRefreshUtils: SwipeRefreshUtils<ServiceCommentItem> =
        SwipeRefreshUtils(serviceCommentAdapter, this, 20)


    /**
     * The request starts before the view receives the adapter; serviceId stays in the body for
     * every later refresh and load more.
     */
    fun getServiceCommentDataApi(serviceId: String) {
        serviceCommentBody.serviceId = serviceId
        serviceCommentData.logicRequest(serviceCommentBody)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, serviceCommentAdapter)
    }

    override fun onServiceCommentDataRequest(data: ServiceCommentBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // Attached after the data, so the empty placeholder can appear only once a response has
        // arrived.
        serviceCommentAdapter.setEmptyView(ServiceCommentEmpty(context))
    }

    override fun onServiceCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Starting again from page 1 discards the page count reached by earlier loads.
        serviceCommentBody.pagination.current = 1
        serviceCommentData.logicRequest(serviceCommentBody)
    }

    override fun onLoadMore() {
        // No page change here; the number comes from the last increment, e.g. 3 after pages 1 and
        // 2 have loaded.
        serviceCommentData.logicRequest(serviceCommentBody)
    }

    // After a page has loaded, point the body at the next page
    override fun setRefreshLayout() {
        serviceCommentBody.pagination.current = serviceCommentBody.pagination.current + 1
    }

    /**
     * Same step as setRefreshLayout, so either kind of load moves the next request on by one page.
     */
    override fun setLoadMoreLayout() {
        serviceCommentBody.pagination.current = serviceCommentBody.pagination.current + 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        serviceCommentData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
