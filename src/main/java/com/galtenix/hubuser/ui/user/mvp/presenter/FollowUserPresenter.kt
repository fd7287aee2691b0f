/*
 * Drives a paged list of followed users. It wires the adapter's click callbacks, requests pages
 * through FollowUserListData and hands results to SwipeRefreshUtils; in return the presenter
 * supplies that helper's refresh, load-more and page-advance steps. A single FollowUserListBody
 * holds the page number, so every request reads and changes the same pagination state. Unfollowing
 * goes through CancelFollowData, and the tapped row's position is kept in a field until success
 * removes that row. Both data objects report loading through showDialog and dismissDialog, and
 * their disposables go to the base class through addDisposableList.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData.CancelFollowDataCall
import com.galtenix.hubuser.ui.user.adapter.FollowUserAdapter
import com.galtenix.hubuser.ui.user.adapter.FollowUserAdapter.FollowUserAdapterCall
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListBean
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListRecord
import com.galtenix.hubuser.ui.user.mvp.body.FollowUserListBody
import com.galtenix.hubuser.ui.user.mvp.data.FollowUserListData
import com.galtenix.hubuser.ui.user.mvp.data.FollowUserListData.FollowUserListDataCall
import com.galtenix.hubuser.ui.user.mvp.view.FollowUserView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils.SwipeRefreshUtilsFace
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class FollowUserPresenter (lifecycleOwner: LifecycleOwner,val view: FollowUserView,val context: Context):BasePresenter(lifecycleOwner,view,context),
    FollowUserListDataCall,
    SwipeRefreshUtilsFace<FollowUserListRecord>, FollowUserAdapterCall, OnItemClickListener, CancelFollowDataCall {

    private val followUserListBody = FollowUserListBody()
    private val followUserListData = FollowUserListData(this)
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)



    private val followUserAdapter = FollowUserAdapter(null)
    /**
     * SwipeRefreshUtils, the presenter and later the view share this one adapter instance, so
     * changes made through any of them land in the same list.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(followUserAdapter,this,20)


    /**
     * Call this before any list interaction. It registers this presenter as the adapter's
     * item-click and cancel handler, resets to page 1 and starts the first request.
     */
    fun getFollowUserApi(){
        followUserAdapter.onItemClickListener = this
        followUserAdapter.setFollowUserAdapterCall(this)
        followUserListBody.pagination.current = 1
        followUserListData.logicRequest(followUserListBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils,followUserAdapter)
    }

    /**
     * The empty view is set only once a response has arrived, so it stays off screen while the
     * first request is pending.
     */
    override fun onFollowUserListDataRequest(data: FollowUserListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        followUserAdapter.setEmptyView(UserEmpty(context,"没有关注的用户"))
    }

    override fun onFollowUserListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        followUserListBody.pagination.current = 1
        followUserListData.logicRequest(followUserListBody)
    }

    override fun onLoadMore() {
        followUserListData.logicRequest(followUserListBody)
    }

    /**
     * Both hooks add one to the shared page number, for example from 1 to 2, so the next
     * logicRequest asks for the following page; onRefresh sets it back to 1.
     */
    override fun setRefreshLayout() {
        followUserListBody.pagination.current =  followUserListBody.pagination.current + 1
    }

    override fun setLoadMoreLayout() {
        followUserListBody.pagination.current =  followUserListBody.pagination.current + 1
    }

    /**
     * Row position of the last cancel tap, read by onCancelFollowDataRequest to remove that row
     * after the server confirms.
     */
    private var index = 0
    override fun cancelClick(position: Int, item: FollowUserListRecord) {
        index = position
        cancelFollowBody.followId = item.userId.toString()
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        followUserAdapter.remove(index)
    }

    override fun onCancelFollowDataError() {

    }

    /**
     * Opens the user's detail screen with the user id as a string followed by the fixed value "4".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = followUserAdapter.data[position]
        To.intentArrayList(arrayListOf(item.userId.toString(),"4"),UserDetailsActivity::class.java)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        followUserListData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
