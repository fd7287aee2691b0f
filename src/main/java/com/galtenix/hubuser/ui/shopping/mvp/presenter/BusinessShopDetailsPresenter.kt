/*
 * Shows a paged, pull-to-refresh list of a shop's items and opens commodity details when one is
 * tapped. getMoreContentApi wires the adapter and refresh helper into the view, then sends the
 * first request. BusinessShopDetailsData reports back through the two callbacks, which pass the
 * records or the failure to SwipeRefreshUtils. Paging state lives only in the shared body's
 * pagination.current.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.MoreContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.BusinessShopDetailsBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessShopDetailsBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BusinessShopDetailsData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessShopDetailsView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BusinessShopDetailsPresenter(
    owner: LifecycleOwner,
    val view: BusinessShopDetailsView,
    val context: Context
) : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener,
    BusinessShopDetailsData.BusinessShopDetailsDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<ShopBestItem> {
    /**
     * 网络Body初始化
     */
    private val shopBestBody: BusinessShopDetailsBody = BusinessShopDetailsBody()
    /**
     * 网络类初始化
     */
    private val shopBestData: BusinessShopDetailsData = BusinessShopDetailsData(this)
    private val moreContentAdapter = MoreContentAdapter(null)
    private val swipeRefreshUtils =
        SwipeRefreshUtils<ShopBestItem>(moreContentAdapter, this, 20)

    /**
     * This is the same instance as the request body. Callers can set its fields before
     * getMoreContentApi, and those values go with every later request.
     */
    val body: BusinessShopDetailsBody
        get() = shopBestBody

    fun getMoreContentApi() {
        moreContentAdapter.onItemClickListener = this
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, moreContentAdapter)
        // The first request uses whatever page the body already holds; only onRefresh resets it to
        // 1.
        shopBestData.logicRequest(shopBestBody)
    }

    override fun onBusinessShopDetailsData(data: BusinessShopDetailsBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onBusinessShopDetailsError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        shopBestBody.pagination.current = 1
        shopBestData.logicRequest(shopBestBody)
    }

    override fun onLoadMore() {
        shopBestData.logicRequest(shopBestBody)
    }

    /**
     * Both hooks add one to current, and onLoadMore sends the body unchanged. It therefore
     * requests the page they reached: 1 after a refresh becomes 2 after one increment.
     */
    override fun setRefreshLayout() {
        shopBestBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        shopBestBody.pagination.current++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        shopBestData.disposable?.let { list.add(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every row is a ShopBestItem. Its id goes as a string to To.intentStr
        // with the commodity details activity.
        To.intentStr(
            (moreContentAdapter.data[position] as ShopBestItem).id.toString(),
            CommodityDetailsActivity::class.java
        )
    }

    override fun presenterDestroy() {

    }
}
