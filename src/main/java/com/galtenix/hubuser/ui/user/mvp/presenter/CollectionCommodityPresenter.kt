/*
 * Shows the user's collected commodities as a paged, swipe-refreshable list and lets the user
 * remove entries or open a commodity's detail page. The paging state is
 * collectUserCommodityBody.pagination.current. onRefresh resets it to 1, and the two layout
 * callbacks advance it before the next load. SwipeRefreshUtils receives each page or failure.
 * Delete replies are matched to their items through a first-in, first-out queue.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.CollectionCommodityAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityBean
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityItem
import com.galtenix.hubuser.ui.user.mvp.bean.DelCollectShopBean
import com.galtenix.hubuser.ui.user.mvp.body.CollectUserCommodityBody
import com.galtenix.hubuser.ui.user.mvp.body.DelCollectShopBody
import com.galtenix.hubuser.ui.user.mvp.data.CollectUserCommodityData
import com.galtenix.hubuser.ui.user.mvp.data.DelCollectShopData
import com.galtenix.hubuser.ui.user.mvp.view.CollectionCommodityView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.LinkedList

class CollectionCommodityPresenter(owner: LifecycleOwner, val view: CollectionCommodityView, val context: Context) :
    BasePresenter(owner, view, context),
    CollectUserCommodityData.CollectUserCommodityDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<CollectUserCommodityItem>,
    CollectionCommodityAdapter.CollectionCommodityAdapterCall,
    BaseQuickAdapter.OnItemClickListener, DelCollectShopData.DelCollectShopDataCall {

    override fun presenterDestroy() {

    }
    // Items whose delete request is still awaiting a reply, in the order they were sent
    private val pendingDelItems = LinkedList<CollectUserCommodityItem>()
    private val collectUserCommodityBody = CollectUserCommodityBody()
    private val collectUserCommodityData = CollectUserCommodityData(this)
    private val delCollectShopBody = DelCollectShopBody()
    private val delCollectShopData = DelCollectShopData(this)

    private val collectionCommodityAdapter = CollectionCommodityAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(collectionCommodityAdapter, this, 20)

    /**
     * Registers the adapter's cancel and item-click listeners, then requests page 1 and hands the
     * SwipeRefreshUtils and the adapter to the view.
     */
    fun getCollectUserCommodityDataApi() {
        collectionCommodityAdapter.setCollectionCommodityAdapterCall(this)
        collectionCommodityAdapter.setOnItemClickListener(this)
        collectUserCommodityBody.pagination.current = 1
        collectUserCommodityData.logicRequest(collectUserCommodityBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils ,collectionCommodityAdapter)
    }

    /**
     * The empty view is attached only here, after a successful load, so an empty result shows the
     * placeholder.
     */
    override fun onCollectUserCommodityDataRequest(data: CollectUserCommodityBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        collectionCommodityAdapter.setEmptyView(UserEmpty(context,"暂无收藏商品"))
    }

    override fun onRefresh() {
        collectUserCommodityBody.pagination.current = 1
        collectUserCommodityData.logicRequest(collectUserCommodityBody)
    }

    /**
     * Sends the current page without changing it; the increment comes from setLoadMoreLayout or
     * setRefreshLayout. For example, after a refresh current is 1, setLoadMoreLayout raises it to
     * 2, and onLoadMore then requests page 2.
     */
    override fun onLoadMore() {
        collectUserCommodityData.logicRequest(collectUserCommodityBody)
    }

    override fun setRefreshLayout() {
        collectUserCommodityBody.pagination.current ++
    }

    override fun setLoadMoreLayout() {
        collectUserCommodityBody.pagination.current ++
    }

    override fun onCollectUserCommodityDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Queues the item before sending, because the success callback receives only a
     * DelCollectShopBean and no position. The shared delete body is overwritten with this item's
     * id on every click.
     */
    override fun cancelClick(position: Int, item: CollectUserCommodityItem) {
        pendingDelItems.add(item)
        delCollectShopBody.type = "2"
        delCollectShopBody.id = item.id.toString()
        delCollectShopData.logicRequest(delCollectShopBody)
    }

    /**
     * Takes the oldest pending item and finds it by identity rather than by the click position,
     * which may be stale. Example: cancelling A and then B queues [A, B], and the first reply
     * removes A wherever it now sits. If the list has been replaced since, the item is not found,
     * pos is -1 and nothing is removed.
     */
    override fun onDelCollectShopDataRequest(data: DelCollectShopBean) {
        val item = pendingDelItems.poll()
        val pos = collectionCommodityAdapter.data.indexOfFirst { it === item }
        if (pos >= 0) collectionCommodityAdapter.remove(pos)
    }

    /**
     * A failed delete still dequeues its item, so later replies stay paired with the right
     * entries.
     */
    override fun onDelCollectShopDataError() {
        pendingDelItems.poll()

    }

    /**
     * Opens the detail page keyed by the item's productId, not its collection id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = collectionCommodityAdapter.data[position]
        To.intentStr(item.productId.toString(), CommodityDetailsActivity::class.java)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        collectUserCommodityData.disposable?.let { list.add(it) }
        delCollectShopData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
