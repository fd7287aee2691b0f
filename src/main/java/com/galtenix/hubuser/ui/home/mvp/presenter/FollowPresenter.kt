/*
 * Drives the followed-videos list. getHomeFollowDataApi wires the item click listener, sends the
 * first HomeFollowData request and gives the view the SwipeRefreshUtils and the adapter. Results
 * come back through the HomeFollowDataCall callbacks and are passed to SwipeRefreshUtils as
 * success or failure. Refresh and load-more share one HomeFollowBody, so its pagination.current is
 * the only paging state: onRefresh resets it to 1 and the layout hooks add one. Tapping an item
 * opens FollowVideoActivity with the position, that page value and the whole loaded list.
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
import com.galtenix.hubuser.ui.home.activity.FollowVideoActivity
import com.galtenix.hubuser.ui.home.adapter.HomeFollowAdapter
import com.galtenix.hubuser.ui.home.empty.HomeFollowEmpty
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.body.HomeFollowBody
import com.galtenix.hubuser.ui.home.mvp.data.HomeFollowData
import com.galtenix.hubuser.ui.home.mvp.view.FollowView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class FollowPresenter(
    owner: LifecycleOwner, val view: FollowView, val context: Context
) : BasePresenter(owner, view, context), HomeFollowData.HomeFollowDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<HomeFollowItem>, BaseQuickAdapter.OnItemClickListener {

    /**
     * Built with this presenter as its callback, so every request result lands in
     * onHomeFollowDataRequest or onHomeFollowDataError.
     */
    private val homeFollowData = HomeFollowData(this)
    private val homeFollowBody = HomeFollowBody()
    private val homeFollowAdapter = HomeFollowAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils<HomeFollowItem>(homeFollowAdapter, this, 20)

    fun getHomeFollowDataApi() {
        homeFollowAdapter.onItemClickListener = this
        homeFollowData.logicRequest(homeFollowBody)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, homeFollowAdapter)
    }

    override fun onHomeFollowDataRequest(data: HomeFollowBean) {
        // The empty view is set only after a successful response, so it cannot appear before the
        // first page arrives. It is set again on each later success.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        homeFollowAdapter.setEmptyView(HomeFollowEmpty(context))
    }

    override fun onHomeFollowDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only a request that has been started has a Disposable to hand over, so nothing is added
        // before the first logicRequest.
        homeFollowData.disposable?.let { list.add(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(BaseContext.context, FollowVideoActivity::class.java).apply {
            putExtra("index", position)
            // pagination.current holds the page the next onLoadMore would send, which is not
            // necessarily the page the tapped item came from.
            putExtra("pager", homeFollowBody.pagination.current)
            putExtra("data", homeFollowAdapter.data as ArrayList<HomeFollowItem>)
        }
        ActivityUtils.startActivity(intent)
    }

    override fun setRefreshLayout() {
        homeFollowBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        homeFollowBody.pagination.current += 1
    }

    override fun onLoadMore() {
        homeFollowData.logicRequest(homeFollowBody)
    }

    override fun onRefresh() {
        homeFollowBody.pagination.current = 1
        homeFollowData.logicRequest(homeFollowBody)
    }

    override fun presenterDestroy() {}
}
