/*
 * Runs the video list on a user profile. It loads the user's videos page by page through
 * SwipeRefreshUtils, deletes a video when the adapter reports a delete click, opens
 * UserVideoActivity on item taps, and updates like counts from events. `userDetailsVideoDataApi`
 * must run first: it sets the user id, attaches the adapter listeners, sends the first request and
 * hands the refresh helper and adapter to the view. The page number lives in
 * `userDetailsVideoBody.pagination.current` and is shared by refresh, load-more and item clicks.
 * `position` links a delete click to its success callback.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.UserVideoActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsVideoAdapter
import com.galtenix.hubuser.ui.home.adapter.UserDetailsVideoAdapter.UserDetailsVideoCall
import com.galtenix.hubuser.ui.home.event.UpLikeEvent
import com.galtenix.hubuser.ui.home.mvp.bean.DelVideoBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.DelVideoBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsVideoBody
import com.galtenix.hubuser.ui.home.mvp.data.DelVideoData
import com.galtenix.hubuser.ui.home.mvp.data.DelVideoData.DelVideoDataCall
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsVideoData
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsVideoData.UserDetailsVideoDataCall
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils.SwipeRefreshUtilsFace

import io.reactivex.disposables.Disposable

class UserDetailsVideoPresenter(
    owner: LifecycleOwner,
    val view: UserDetailsVideoView,
    val context: Context
) : BasePresenter(
    owner,
    view,
    context
), UserDetailsVideoDataCall, SwipeRefreshUtilsFace<HomeFollowItem>, OnItemClickListener, UserDetailsVideoCall, DelVideoDataCall {
    private val userDetailsVideoBody = UserDetailsVideoBody()
    private val userDetailsVideoData = UserDetailsVideoData(this)
    private val userDetailsVideoAdapter = UserDetailsVideoAdapter(null)
    private val delVideoBody = DelVideoBody()
    private val delVideoData = DelVideoData(this)
    /**
     * Index from the latest delete click; the delete success callback removes the row at this
     * index.
     */
    private var position = 0
    private val swipeRefreshUtils = SwipeRefreshUtils<HomeFollowItem>(userDetailsVideoAdapter, this, 20)

    fun userDetailsVideoDataApi(userId: String) {
        userDetailsVideoBody.id = userId
        userDetailsVideoAdapter.setUserDetailsVideoCall(this)
        userDetailsVideoAdapter.setOnItemClickListener(this)
        // The first request is sent before the view receives the refresh helper and adapter.
        userDetailsVideoData.logicRequest(userDetailsVideoBody)
        view.initUserDetailsVideoRefreshUtils(swipeRefreshUtils, userDetailsVideoAdapter)
    }

    override fun onDeleteClick(item: HomeFollowItem, index: Int) {
        position = index
        // Only the video id goes to the server; the row index is kept in position for the success
        // callback.
        delVideoBody.id = item.id
        delVideoData.logicRequest(delVideoBody)
    }

    override fun onDelVideoDataRequest(data: DelVideoBean) {
        // Removes by the stored index, not by matching the video id.
        userDetailsVideoAdapter.remove(position)
        userDetailsVideoAdapter.notifyDataSetChanged()
    }

    override fun onUserDetailsVideoData(data: UserDetailsVideoBean) {
        // Only the records list is passed on; SwipeRefreshUtils decides how it lands in the
        // adapter.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onUserDetailsVideoDataError() {
        // A failed page load is also reported through SwipeRefreshUtils instead of to the view
        // directly.
        swipeRefreshUtils.setListDataFailed()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (userDetailsVideoData.disposable != null) {
            list.add(userDetailsVideoData.disposable!!)
        }
        if (delVideoData.disposable != null) {
            list.add(delVideoData.disposable!!)
        }
    }

    /**
     * This presenter does nothing on destroy, unlike the details presenter, which posts an event.
     */
    override fun presenterDestroy() {}

    /**---------------------刷新相关---------------------**/

    override fun onRefresh() {
        // A refresh always restarts from page 1 before requesting.
        this.userDetailsVideoBody.pagination.current = 1
        userDetailsVideoData.logicRequest(userDetailsVideoBody)
    }

    override fun onLoadMore() {
        // Requests the page currently in the body; the number changes only through the two hooks
        // below.
        userDetailsVideoData.logicRequest(userDetailsVideoBody)
    }

    override fun setRefreshLayout() {
        // Both hooks add one to the page; for example, after a refresh sets it to 1, one call
        // moves it to 2 for the next load-more.
        userDetailsVideoBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        userDetailsVideoBody.pagination.current += 1
    }

    /**---------------------item点击---------------------**/

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(BaseContext.context, UserVideoActivity::class.java)
        // The tapped position, the current page and the full loaded list go to the next screen.
        intent.putExtra("index", position)
        intent.putExtra("pager", userDetailsVideoBody.pagination.current)
        // The cast requires the adapter's list to be a java.util.ArrayList, or it throws.
        intent.putExtra("data", userDetailsVideoAdapter.data as java.util.ArrayList<HomeFollowItem>)
        ActivityUtils.startActivity(intent)
    }

    /**---------------------点赞---------------------**/

    fun upDataLike(event: UpLikeEvent) {
        //点赞
        val homeFollowItem: HomeFollowItem = userDetailsVideoAdapter.data.firstOrNull { it.id == event.videoId } ?: return
        // An unknown video id returns early above; a null likes value throws here.
        homeFollowItem.praise = event.likes!!
        // Likes "0" counts as an unlike and lowers the count, while any other value raises it; for
        // example, praiseNum "5" with likes "1" becomes "6". A non-numeric praiseNum throws
        // NumberFormatException.
        if (event.likes == "0") {
            homeFollowItem.praiseNum = (homeFollowItem.praiseNum.toInt() - 1).toString()
        } else {
            homeFollowItem.praiseNum = (homeFollowItem.praiseNum.toInt() + 1).toString()
        }
        userDetailsVideoAdapter.notifyDataSetChanged()
    }

}
