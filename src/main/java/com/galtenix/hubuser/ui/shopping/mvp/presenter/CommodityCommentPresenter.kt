/*
 * Loads the comments for one store into a paged, pull-to-refresh list. getCommodityCommentDataApi
 * sets the store id on the shared body, sends the first request, and hands SwipeRefreshUtils and
 * the adapter to the view. CommodityCommentData answers through the success and error callbacks,
 * which feed the records or the failure to the helper. Paging lives in the body's
 * pagination.current, which onRefresh resets and the two layout hooks advance.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.empty.ServiceCommentEmpty
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityCommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityCommentBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityCommentData
import com.galtenix.hubuser.ui.shopping.mvp.view.CommodityCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CommodityCommentPresenter(
    owner: LifecycleOwner,
    val view: CommodityCommentView,
    val context: Context
) : BasePresenter(owner, view, context), CommodityCommentData.CommodityCommentDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<ServiceCommentItem> {

    /**
     * 网络Body初始化
     */
    private val commodityCommentBody: CommodityCommentBody = CommodityCommentBody()

    /**
     * 网络类初始化
     */
    private val commodityCommentData: CommodityCommentData = CommodityCommentData(this)
    private val serviceCommentAdapter: ServiceCommentAdapter = ServiceCommentAdapter(null)
    private val swipeRefreshUtils =
        SwipeRefreshUtils<ServiceCommentItem>(serviceCommentAdapter, this, 20)

    fun getCommodityCommentDataApi(serviceId: String) {
        // The argument is stored as storeId, and the first request uses whatever page the body
        // already holds.
        commodityCommentBody.storeId = serviceId
        commodityCommentData.logicRequest(commodityCommentBody)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, serviceCommentAdapter)
    }

    override fun onCommodityCommentDataRequest(data: CommodityCommentBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // The empty view is attached on every successful response, after the records are passed
        // on.
        serviceCommentAdapter.setEmptyView(ServiceCommentEmpty(context))
    }

    override fun onCommodityCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        commodityCommentBody.pagination.current = 1
        commodityCommentData.logicRequest(commodityCommentBody)
    }

    override fun onLoadMore() {
        commodityCommentData.logicRequest(commodityCommentBody)
    }

    /**
     * Each hook adds one to current, so the next onLoadMore asks for the following page: 1 after a
     * refresh becomes 2.
     */
    override fun setRefreshLayout() {
        commodityCommentBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        commodityCommentBody.pagination.current++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityCommentData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
