/*
 * Runs a paged, pull-to-refresh list of shop items for one content tab. SwipeRefreshUtils is given
 * the adapter and this presenter as its callback interface for refresh and load-more. Every
 * request reuses one ShopBestBody whose pagination.current is the page to fetch. Responses are
 * handed to SwipeRefreshUtils as success or failure, and tapping a row opens the commodity details
 * for that item's id.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.MoreContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.ui.shopping.mvp.body.ShopBestBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ShopBestData
import com.galtenix.hubuser.ui.shopping.mvp.view.MoreContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MoreContentPresenter(owner: LifecycleOwner, view: MoreContentView,  context: Context) :
    BasePresenter(owner, view, context), SwipeRefreshUtils.SwipeRefreshUtilsFace<ShopBestItem>,
    BaseQuickAdapter.OnItemClickListener, ShopBestData.ShopBestDataCall {

    override fun presenterDestroy() {

    }

    val view: MoreContentView = view

    val context: Context = context
    private val shopBestBody: ShopBestBody = ShopBestBody()
    private val shopBestData: ShopBestData = ShopBestData(this)
    private val moreContentAdapter: MoreContentAdapter = MoreContentAdapter(null)
    private val swipeRefreshUtils: SwipeRefreshUtils<ShopBestItem> =
        SwipeRefreshUtils(moreContentAdapter, this, 20)

    /**
     * Exposes the shared request body so the caller can set its fields before getMoreContentApi
     * sends it.
     */
    fun getBody(): ShopBestBody = shopBestBody

    /**
     * Sets up click handling and gives the view the utils and adapter before the first request,
     * which fetches whatever page the body currently holds.
     */
    fun getMoreContentApi() {
        moreContentAdapter.setOnItemClickListener(this)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, moreContentAdapter)
        shopBestData.logicRequest(shopBestBody)
    }

    override fun onShopBestDataRequest(data: ShopBestBean) {
        // Hands only the page's records to SwipeRefreshUtils.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onShopBestDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Resets to page 1 before sending, so a refresh restarts from the first page however many
     * pages were loaded.
     */
    override fun onRefresh() {
        shopBestBody.pagination.current = 1
        shopBestData.logicRequest(shopBestBody)
    }

    /**
     * Sends the body unchanged, so the page number must already have been moved on, which the two
     * layout callbacks below do.
     */
    override fun onLoadMore() {
        shopBestData.logicRequest(shopBestBody)
    }

    /**
     * Each call moves the body to the next page, for example from 1 to 2.
     */
    override fun setRefreshLayout() {
        shopBestBody.pagination.current++
    }

    /**
     * Each call advances the page the same way, so the next load-more asks for the following page.
     */
    override fun setLoadMoreLayout() {
        shopBestBody.pagination.current++
    }

    /**
     * Adds the list request's disposable only when one exists.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (shopBestData.disposable != null) {
            list.add(shopBestData.disposable!!)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped position indexes the adapter's data, and the item's id is passed to the
        // details screen as a string.
        val bean: ShopBestItem = moreContentAdapter.data[position] as ShopBestItem
        To.intentStr(bean.id.toString(), CommodityDetailsActivity::class.java)
    }
}
