/*
 * Drives one user's video list and the like, unlike, follow and unfollow actions on its items.
 * Each action owns a reused request body and a data object that reports back through the callbacks
 * this class implements. Before sending, the presenter stores the caller's list index, so the
 * callback can tell the view which row the result belongs to. The list request shares one body
 * whose pagination.current holds the next page, and one dataType flag, "0" for refresh or "1" for
 * load more, which the shared success and error callbacks use to pick the view method. The user id
 * reaches the body only through setVideoListPager, so that is set before refresh or loadMore.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsVideoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelLikeData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.LikeData
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsVideoData
import com.galtenix.hubuser.ui.home.mvp.view.UserVideoView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserVideoPresenter(owner: LifecycleOwner, val view: UserVideoView, val context: Context) :
    BasePresenter(owner, view, context),
    LikeData.LikeDataCall, CancelLikeData.CancelLikeDataCall, FollowInfoData.FollowInfoDataCall,
    CancelFollowData.CancelFollowDataCall, UserDetailsVideoData.UserDetailsVideoDataCall {
    override fun showDialog() {}

    override fun dismissDialog() {}

    /**
     * Index for the follow action; the unfollow, like and unlike actions each keep their own, so
     * each callback reports the index its own action stored.
     */
    private var dataIndex = 0
    /**
     * Set by cancelFollowData just before its request starts and read back by both unfollow
     * callbacks, whose arguments carry no index of their own.
     */
    private var cancelFollowIndex = 0
    private var cancelLikeIndex = 0
    private var likeIndex = 0

    /**
     * Reused for every page request; pagination.current is the next page to fetch and advances
     * only after a successful response.
     */
    private val userDetailsVideoBody = UserDetailsVideoBody()
    /**
     * Passes this presenter as the callback, so results arrive in onUserDetailsVideoData or
     * onUserDetailsVideoDataError.
     */
    private val userDetailsVideoData = UserDetailsVideoData(this)

    /*点赞请求*/
    private val likeBody = LikeBody()
    private val likeData = LikeData(this)

    /*取消点赞请求*/
    private val cancelLikeBody = CancelLikeBody()
    private val cancelLikeData = CancelLikeData(this)

    /*关注请求*/
    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)

    /*取消关注请求*/
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)


    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        view.onFollowInfoDataRequest(dataIndex)
    }

    override fun onFollowInfoDataError() {
        view.onFollowInfoDataError(dataIndex)
    }

    /**
     * The index is stored before the request starts, because the success callback only receives
     * the response bean; the shared body has its followId overwritten on each call.
     */
    fun followInfoData(id: String, index: Int) {
        dataIndex = index
        followInfoBody.followId = id
        followInfoData.logicRequest(followInfoBody)
    }


    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        view.onCancelFollowDataRequest(cancelFollowIndex)
    }

    override fun onCancelFollowDataError() {
        view.onCancelFollowDataError(cancelFollowIndex)
    }

    /**
     * Same pattern as followInfoData, with its own index field so an unfollow result never reports
     * the follow index.
     */
    fun cancelFollowData(id: String, index: Int) {
        cancelFollowIndex = index
        cancelFollowBody.followId = id
        cancelFollowData.logicRequest(cancelFollowBody)
    }


    override fun onCancelLikeDataRequest(data: CancelLikeBean) {
        view.onCancelLikeDataRequest(cancelLikeIndex)
    }

    override fun onCancelLikeDataError() {
        view.onCancelLikeDataError(cancelLikeIndex)
    }

    /**
     * Same pattern, keyed by praiseId, with cancelLikeIndex read back by both unlike callbacks.
     */
    fun cancelLikeData(id: String, index: Int) {
        cancelLikeIndex = index
        cancelLikeBody.praiseId = id
        cancelLikeData.logicRequest(cancelLikeBody)
    }

    override fun onLikeDataRequest(data: LikeBean) {
        view.onLikeDataRequest(likeIndex)
    }

    override fun onLikeDataError() {
        view.onLikeDataError(likeIndex)
    }

    /**
     * Same pattern as cancelLikeData, but stores likeIndex and sends through likeData.
     */
    fun likeVideo(id: String, index: Int) {
        likeIndex = index
        likeBody.praiseId = id
        likeData.logicRequest(likeBody)
    }

    /**
     * Adds each request's subscription that is not null, covering all five data objects, so the
     * caller can dispose them together.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (likeData.disposable != null)
            list.add(likeData.disposable!!)
        if (cancelLikeData.disposable != null)
            list.add(cancelLikeData.disposable!!)
        if (followInfoData.disposable != null)
            list.add(followInfoData.disposable!!)
        if (cancelFollowData.disposable != null)
            list.add(cancelFollowData.disposable!!)
        if (userDetailsVideoData.disposable != null)
            list.add(userDetailsVideoData.disposable!!)
    }

    override fun presenterDestroy() {
    }

    /**
     * Starts empty, which both response callbacks treat like "0", because they only test for "1".
     */
    private var dataType = ""
    /**
     * Only prepares the body: for example, pager 3 and a user id make the next refresh fetch page
     * 1 (refresh resets it), while a loadMore would fetch page 3. No request is sent here.
     */
    fun setVideoListPager(pager: Int, userId: String) {
        dataType = "0"
        userDetailsVideoBody.id = userId
        userDetailsVideoBody.pagination.current = pager
    }

    /**
     * Resets to page 1 and fetches; on success current becomes 2, so the following loadMore asks
     * for page 2.
     */
    fun refresh() {
        dataType = "0"
        userDetailsVideoBody.pagination.current = 1
        userDetailsVideoData.logicRequest(userDetailsVideoBody)
    }

    /**
     * Advances the page only on success, so a failed refresh leaves current at 1 and a retry
     * fetches the same page.
     */
    fun refreshOnDataRequest(records: ArrayList<HomeFollowItem>) {
        userDetailsVideoBody.pagination.current++
        view.refreshOnDataRequest(records)
    }

    private fun refreshError() {
        view.refreshError()
        To.Tips("刷新失败，请重试")
    }

    /**
     * Leaves the page unchanged and sends whatever current holds, which the last success already
     * moved one past the page it loaded.
     */
    fun loadMore() {
        dataType = "1"
        userDetailsVideoData.logicRequest(userDetailsVideoBody)
    }

    /**
     * After page 2 loads, current becomes 3; a failed load more skips this step, so a retry asks
     * for page 2 again.
     */
    private fun loadMoreOnDataRequest(records: ArrayList<HomeFollowItem>) {
        userDetailsVideoBody.pagination.current++
        view.loadMoreOnDataRequest(records)
    }

    private fun loadMoreOnError() {
        view.loadMoreOnError()
        To.Tips("加载更多小视频失败，请检查您的网络连接")
    }

    /**
     * The refresh path and the load more path share one data object and this one callback, so
     * dataType is the only thing telling them apart.
     */
    override fun onUserDetailsVideoData(data: UserDetailsVideoBean) {
        if (dataType == "1") {
            loadMoreOnDataRequest((data.data.records))
        } else {
            refreshOnDataRequest(data.data.records)
        }
    }

    /**
     * Uses the same dataType routing as the success callback, so each failure gets its own view
     * call and tip.
     */
    override fun onUserDetailsVideoDataError() {
        if (dataType == "1") {
            loadMoreOnError()
        } else {
            refreshError()
        }
    }
}
