/*
 * Shows the user's collected shops as a paged list and lets the user remove a shop from the
 * collection. One request body carries the page number. The first load and a refresh set it to 1,
 * the SwipeRefreshUtils layout callbacks advance it, and load-more sends it unchanged. Page
 * replies go to swipeRefreshUtils. Delete replies are matched to queued items, and each match
 * removes that row.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.CollectionShopAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopBean
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopItem
import com.galtenix.hubuser.ui.user.mvp.bean.DelCollectShopBean
import com.galtenix.hubuser.ui.user.mvp.body.CollectShopBody
import com.galtenix.hubuser.ui.user.mvp.body.DelCollectShopBody
import com.galtenix.hubuser.ui.user.mvp.data.CollectShopData
import com.galtenix.hubuser.ui.user.mvp.data.DelCollectShopData
import com.galtenix.hubuser.ui.user.mvp.view.CollectionShopView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.LinkedList

class CollectionShopPresenter(
    owner: LifecycleOwner,
    val view: CollectionShopView,
    val context: Context,
) : BasePresenter(owner, view, context), CollectShopData.CollectShopDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<CollectShopItem>, DelCollectShopData.DelCollectShopDataCall, BaseQuickAdapter.OnItemClickListener, CollectionShopAdapter.CollectionShopAdapterCall {

    private val collectShopBody = CollectShopBody()
    private val collectShopData = CollectShopData(this)
    /**
     * Row taps and cancel taps reach this presenter only after this runs, since the listeners are
     * set only here. It then requests page 1 and hands the refresh helper and adapter to the view.
     */
    fun getCollectShopDataApi() {
        collectShopBody.pagination.current = 1
        collectionShopAdapter.setCollectionShopAdapterCall(this)
        collectionShopAdapter.setOnItemClickListener(this)
        collectShopData.logicRequest(collectShopBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils,collectionShopAdapter)
    }
    override fun onCollectShopDataRequest(data: CollectShopBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        collectionShopAdapter.setEmptyView(UserEmpty(context,"暂无收藏店铺"))
    }

    override fun onCollectShopDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    private val collectionShopAdapter = CollectionShopAdapter(null)
    /**
     * Declared after collectionShopAdapter because property initializers run top to bottom and
     * this one reads that field. The adapter, this presenter as callback and 20 are passed to
     * SwipeRefreshUtils.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(collectionShopAdapter,this,20)

    override fun onRefresh() {
        collectShopBody.pagination.current = 1
        collectShopData.logicRequest(collectShopBody)
    }

    override fun onLoadMore() {
        collectShopData.logicRequest(collectShopBody)
    }

    override fun setRefreshLayout() {
        collectShopBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        // Bumps the shared page counter so the next onLoadMore asks for the following page. With
        // current at 1, this makes it 2 before that request.
        collectShopBody.pagination.current++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val collectShopItem = collectionShopAdapter.data[position] as CollectShopItem
        To.intentStr(collectShopItem.storeId.toString(),BusinessDetailsActivity::class.java)
    }

    private val delCollectShopBody = DelCollectShopBody()
    private val delCollectShopData = DelCollectShopData(this)
    // Items whose delete request is still awaiting a reply, in the order they were sent
    private val pendingDelItems = LinkedList<CollectShopItem>()
    /**
     * The single delete body is reused, so its id is overwritten on each click. The queue, not the
     * body, remembers which item each request was for.
     */
    override fun cancelClick(position: Int,item: CollectShopItem) {
        // Each cancelled item is queued; the success callback looks up that item's current row.
        pendingDelItems.add(item)
        delCollectShopBody.id = item.id.toString()
        delCollectShopData.logicRequest(delCollectShopBody)
    }

    override fun onDelCollectShopDataRequest(data: DelCollectShopBean) {
        // Takes the oldest pending item, so replies are paired with requests in the order they
        // were sent. The row is found by identity, not by a saved position, so earlier removals
        // that shift rows don't hit the wrong shop. If the item is gone from the data,
        // indexOfFirst gives -1 and nothing is removed. Example: queue [A, B] and rows [A, X, B].
        // The first reply removes row 0, and the second then finds B at 1.
        val item = pendingDelItems.poll()
        val pos = collectionShopAdapter.data.indexOfFirst { it === item }
        if (pos >= 0) {
            collectionShopAdapter.remove(pos)
        }
    }

    override fun onDelCollectShopDataError() {
        // Drops the failed request's item so the next reply still pairs with its own item. The row
        // stays in the list.
        pendingDelItems.poll()

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        collectShopData.disposable?.let {
            list.add(it)
        }
        delCollectShopData.disposable?.let {
            list.add(it)
        }
    }
}
