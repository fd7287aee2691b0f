/*
 * Drives the nearby-videos list. nearbyDataApi wires the click listener, sends the first
 * NearbyData request and hands the view the SwipeRefreshUtils and the adapter. Results arrive
 * through the NearbyDataCall callbacks and go to SwipeRefreshUtils as success or failure. One
 * NearbyBody holds the paging state: onRefresh resets pagination.current to 1, the layout hooks
 * add one, and onLoadMore resends the body unchanged. Tapping an item opens NearbyVideoActivity
 * with the position, the page value and the whole loaded list.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.NearbyVideoActivity
import com.galtenix.hubuser.ui.home.adapter.NearbyAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.NearbyBean
import com.galtenix.hubuser.ui.home.mvp.body.NearbyBody
import com.galtenix.hubuser.ui.home.mvp.data.NearbyData
import com.galtenix.hubuser.ui.home.mvp.view.NearbyView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class NearbyPresenter(
    owner: LifecycleOwner, val view: NearbyView, val context: Context
) : BasePresenter(owner, view, context), NearbyData.NearbyDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<HomeFollowItem>, BaseQuickAdapter.OnItemClickListener {

    private val nearbyData = NearbyData(this)
    private val nearbyBody = NearbyBody()
    /**
     * Returns the same instance that every request sends, so a caller who changes fields through
     * it changes the next request.
     */
    val body: NearbyBody get() = this.nearbyBody
    private val nearbyAdapter = NearbyAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils<HomeFollowItem>(nearbyAdapter, this, 20)

    fun nearbyDataApi() {
        nearbyAdapter.onItemClickListener = this
        nearbyData.logicRequest(nearbyBody)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, nearbyAdapter)
    }

    override fun onNearbyDataRequest(data: NearbyBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onNearbyDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        nearbyData.disposable?.let { list.add(it) }
    }

    override fun setRefreshLayout() {
        nearbyBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        nearbyBody.pagination.current += 1
    }

    override fun onLoadMore() {
        nearbyData.logicRequest(nearbyBody)
    }

    override fun onRefresh() {
        nearbyBody.pagination.current = 1
        nearbyData.logicRequest(nearbyBody)
    }

    override fun presenterDestroy() {}

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(BaseContext.context, NearbyVideoActivity::class.java).apply {
            putExtra("index", position)
            // This is whatever pagination.current holds at tap time, which is the page the next
            // onLoadMore would send.
            putExtra("pager", nearbyBody.pagination.current)
            putExtra("data", nearbyAdapter.data as ArrayList<HomeFollowItem>)
        }
        ActivityUtils.startActivity(intent)
    }
}
