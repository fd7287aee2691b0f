/*
 * Shows the user's fans as a paged list and lets the user follow a fan back. Paging runs through
 * one UserFansBody. Refresh resets the page to 1, the SwipeRefreshUtils layout callbacks advance
 * it, and load-more sends it unchanged, with replies passed to swipeRefreshUtils. A follow tap
 * stores the row position in followInfoBody, and the success callback reads it back to mark that
 * row followed.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansItem
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.UserFansData
import com.galtenix.hubuser.ui.user.adapter.FansAdapter
import com.galtenix.hubuser.ui.user.mvp.body.UserFansBody
import com.galtenix.hubuser.ui.user.mvp.view.FansView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class FansPresenter(
    owner: LifecycleOwner,
    val view: FansView,
    val context: Context,
) : BasePresenter(owner, view, context), UserFansData.UserFansDataCall,
    FansAdapter.FansAdapterCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<UserFansItem>, FollowInfoData.FollowInfoDataCall {

    private val userFansBody = UserFansBody()
    private val userFansData = UserFansData(this)

    /**
     * Unlike a refresh, this does not set the page, so the first request uses whatever page number
     * userFansBody already holds. The follow callback is wired before the request is sent.
     */
    fun getUserFansDataApi(){
        fansAdapter.setFansAdapterCall(this)
        userFansData.logicRequest(userFansBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils,fansAdapter)
    }

    override fun onUserFansDataRequest(data: UserFansBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onUserFansDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    private val fansAdapter = FansAdapter(null)
    /**
     * Declared after fansAdapter, which its initializer reads, because property initializers run
     * top to bottom.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(fansAdapter,this,20)

    override fun onRefresh() {
        userFansBody.pagination.current = 1
        userFansData.logicRequest(userFansBody)
    }

    override fun onLoadMore() {
        userFansData.logicRequest(userFansBody)
    }

    override fun setRefreshLayout() {
        userFansBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        userFansBody.pagination.current++
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        userFansData.disposable?.let {
            list.add(it)
        }
        followInfoData.disposable?.let {
            list.add(it)
        }
    }

    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)
    /**
     * Only one follow request is tracked at a time. A second tap before the reply overwrites
     * position and followId in the shared body.
     */
    override fun onFollowUserClick(item: UserFansItem, position: Int) {
        followInfoBody.position = position
        followInfoBody.followId = item.userId
        followInfoData.logicRequest(followInfoBody)
    }
    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        // The row is located by the position saved at tap time, so the list must not have shifted
        // since the tap.
        val userFansItem = fansAdapter.data[followInfoBody.position] as UserFansItem

        // Mark the fan as followed
        userFansItem.followStatus = 1
        fansAdapter.data[followInfoBody.position] = userFansItem
        // Redraws every row, not just the one whose status changed.
        fansAdapter.notifyDataSetChanged()
    }

    override fun onFollowInfoDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
