/*
 * Backs the follow video screen. It fetches pages of followed videos and sends follow,
 * cancel-follow, like and cancel-like requests, turning each data object's callback into a
 * matching view call. Each action has its own body and data object, and the body is filled just
 * before logicRequest is called. Paging runs through one HomeFollowBody: refresh and
 * getRecommendApiData reset it to page 1, and every successful page response advances it by one.
 * Which list callback the view receives depends on dataType, as left by the latest refresh,
 * loadMore, getRecommendApiData or setVideoListPager call.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.HomeFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelLikeData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.HomeFollowData
import com.galtenix.hubuser.ui.home.mvp.data.LikeData
import com.galtenix.hubuser.ui.home.mvp.view.FollowVideoView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

/**
 * index is the follow call's; cancel-follow, like and cancel-like each keep their own, so every
 * callback reports the index of its own action's latest call.
 */
class FollowVideoPresenter(
    owner: LifecycleOwner, val view: FollowVideoView, val context: Context
) : BasePresenter(owner, view, context), LikeData.LikeDataCall, CancelLikeData.CancelLikeDataCall,
    FollowInfoData.FollowInfoDataCall, CancelFollowData.CancelFollowDataCall, HomeFollowData.HomeFollowDataCall {
    var index = 0
        private set
    private var cancelFollowIndex = 0
    private var cancelLikeIndex = 0
    private var likeIndex = 0
    /**
     * "1" routes the next page result to the load-more path and "0" to the refresh path. Both
     * onHomeFollowDataRequest and onHomeFollowDataError read it.
     */
    private var dataType: String? = ""
    private val homeFollowData = HomeFollowData(this)
    private val homeFollowBody = HomeFollowBody()
    private val likeBody = LikeBody()
    private val likeData = LikeData(this)
    private val cancelLikeBody = CancelLikeBody()
    private val cancelLikeData = CancelLikeData(this)
    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)

    /**
     * Each action's data object may hold a Disposable from its last request, and every non-null
     * one is added to the caller's list.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        likeData.disposable?.let { list.add(it) }
        cancelLikeData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
        homeFollowData.disposable?.let { list.add(it) }
    }

    fun followInfoData(id: String, index: Int) {
        this.index = index
        followInfoBody.followId = id
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        view.onFollowInfoDataRequest(index)
    }

    override fun onFollowInfoDataError() {
        view.onFollowInfoDataError(index)
    }

    /**
     * Sets the page without sending a request, so the next loadMore fetches that page. For
     * example, with pager 3 loadMore asks for page 3, and a success moves current to 4.
     */
    fun setVideoListPager(pager: Int) {
        dataType = "0"
        homeFollowBody.pagination.current = pager
    }

    fun cancelFollowData(id: String, index: Int) {
        cancelFollowIndex = index
        cancelFollowBody.followId = id
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        view.onCancelFollowDataRequest(cancelFollowIndex)
    }

    override fun onCancelFollowDataError() {
        view.onCancelFollowDataError(cancelFollowIndex)
    }

    fun cancelLikeData(id: String, index: Int) {
        cancelLikeIndex = index
        cancelLikeBody.praiseId = id
        cancelLikeData.logicRequest(cancelLikeBody)
    }

    override fun onCancelLikeDataRequest(data: CancelLikeBean) {
        view.onCancelLikeDataRequest(cancelLikeIndex)
    }

    override fun onCancelLikeDataError() {
        view.onCancelLikeDataError(cancelLikeIndex)
    }

    fun likeVideo(id: String, index: Int) {
        likeIndex = index
        likeBody.praiseId = id
        likeData.logicRequest(likeBody)
    }

    override fun onLikeDataRequest(data: LikeBean) {
        view.onLikeDataRequest(likeIndex)
    }

    override fun onLikeDataError() {
        view.onLikeDataError(likeIndex)
    }

    /**
     * Follows the same steps as refresh: page 1 is requested and, on success, current becomes 2,
     * so the first loadMore asks for page 2.
     */
    fun getRecommendApiData() {
        dataType = "0"
        homeFollowBody.pagination.current = 1
        homeFollowData.logicRequest(homeFollowBody)
    }

    fun refresh() {
        dataType = "0"
        homeFollowBody.pagination.current = 1
        homeFollowData.logicRequest(homeFollowBody)
    }

    /**
     * The page advances only after a successful response, so a failed refresh leaves current at 1
     * and a retry asks for page 1 again.
     */
    fun refreshOnDataRequest(records: ArrayList<HomeFollowItem>) {
        homeFollowBody.pagination.current += 1
        view.refreshOnDataRequest(records)
    }

    private fun refreshError() {
        view.refreshError()
        To.Tips("刷新失败，请重试")
    }

    /**
     * pagination.current is left as is because each earlier success already moved it to the next
     * page to fetch.
     */
    fun loadMore() {
        dataType = "1"
        homeFollowData.logicRequest(homeFollowBody)
    }

    private fun loadMoreOnDataRequest(records: ArrayList<HomeFollowItem>) {
        homeFollowBody.pagination.current += 1
        view.loadMoreOnDataRequest(records)
    }

    private fun loadMoreOnError() {
        view.loadMoreOnError()
        To.Tips("加载更多小视频失败，请检查您的网络连接")
    }

    /**
     * The branch depends only on the dataType left by the latest call. "1" means load more, and
     * any other value, including null, takes the refresh path.
     */
    override fun onHomeFollowDataRequest(data: HomeFollowBean) {
        if (dataType == "1") {
            loadMoreOnDataRequest(data.data.records)
        } else {
            refreshOnDataRequest(data.data.records)
        }
    }

    /**
     * Errors follow the same routing as responses. Both failure paths notify the view and show a
     * tip, and neither changes the page.
     */
    override fun onHomeFollowDataError() {
        if (dataType == "1") {
            loadMoreOnError()
        } else {
            refreshError()
        }
    }

    override fun showDialog() {}
    override fun dismissDialog() {}
    override fun presenterDestroy() {}
}
