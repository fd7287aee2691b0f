/*
 * Drives a paged list of nearby short videos and the like, unlike, follow and unfollow actions on
 * its items, reporting each outcome to NearbyVideoView with the list index that action concerned.
 * Each action fills its own reusable request body, stores the index and hands the body to its data
 * object. The data object answers through the matching callback here, which reads the stored index
 * back. The list fetch shares one body and the dataType flag: refresh and setVideoListPager set
 * "0", loadMore sets "1", and the reply or error is routed by that flag. The page number moves
 * forward only when a page arrives successfully.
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
import com.galtenix.hubuser.ui.home.mvp.bean.NearbyBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.body.NearbyBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelLikeData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.LikeData
import com.galtenix.hubuser.ui.home.mvp.data.NearbyData
import com.galtenix.hubuser.ui.home.mvp.view.NearbyVideoView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NearbyVideoPresenter(owner: LifecycleOwner, val view: NearbyVideoView, val context: Context) :
    BasePresenter(owner, view, context),
    LikeData.LikeDataCall,
    CancelLikeData.CancelLikeDataCall,
    FollowInfoData.FollowInfoDataCall,
    CancelFollowData.CancelFollowDataCall,
    NearbyData.NearbyDataCall {

    /**
     * "0" routes the next nearby reply to the refresh path and "1" to the load-more path; the flag
     * is read only when the reply comes back, so the last call made before it decides the route.
     */
    private var dataType = "0"

    /**
     * Each request type keeps one body that is reused, so every call overwrites the fields the
     * previous call set.
     */
    private val nearbyData   = NearbyData(this)
    private val nearbyBody   = NearbyBody()
    private val likeBody     = LikeBody()
    private val likeData     = LikeData(this)
    private val cancelLikeBody = CancelLikeBody()
    private val cancelLikeData = CancelLikeData(this)
    private val followInfoBody = FollowInfoBody()
    private val followInfoData  = FollowInfoData(this)
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData  = CancelFollowData(this)
    /**
     * Index for the follow action; the unfollow, like and unlike actions each keep their own, so
     * each callback reports the index its own action stored.
     */
    private var dataIndex    = 0
    private var cancelFollowIndex = 0
    private var cancelLikeIndex = 0
    private var likeIndex = 0

    /**
     * Returns only the follow action's index; the other actions' indexes are not exposed.
     */
    fun getIndex():Int{
        return dataIndex
    }

    // 关注
    fun followInfoData(id: String, index: Int) {
        dataIndex = index
        followInfoBody.followId = id
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        view.onFollowInfoDataRequest(dataIndex)
    }

    override fun onFollowInfoDataError() {
        view.onFollowInfoDataError(dataIndex)
    }

    // 取消关注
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

    // 取消点赞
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

    // 点赞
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

    // 设置小视频列表页码
    fun setVideoListPager(pager: Int) {
        // Sets the page the next loadMore will ask for without sending anything; e.g.
        // setVideoListPager(3) then loadMore() requests page 3, and on success current becomes 4.
        dataType = "0"
        nearbyBody.pagination.current = pager
    }

    fun refresh() {
        dataType = "0"
        // Restarts at page 1; after a successful reply current becomes 2, so the following
        // loadMore asks for page 2.
        nearbyBody.pagination.current = 1
        nearbyData.logicRequest(nearbyBody)
    }

    /**
     * Reached from onNearbyDataRequest for every reply not flagged "1"; it advances the page
     * before handing the records to the view.
     */
    fun refreshOnDataRequest(records: ArrayList<HomeFollowItem>) {
        nearbyBody.pagination.current += 1
        view.refreshOnDataRequest(records)
    }

    private fun refreshError() {
        view.refreshError()
        To.Tips("刷新失败，请重试")
    }

    fun loadMore() {
        dataType = "1"
        // Sends whatever page current already holds; since the increment happens only on success,
        // a failed load-more asks for the same page again.
        nearbyData.logicRequest(nearbyBody)
    }

    private fun loadMoreOnDataRequest(records: ArrayList<HomeFollowItem>) {
        nearbyBody.pagination.current += 1
        view.loadMoreOnDataRequest(records)
    }

    private fun loadMoreOnError() {
        view.loadMoreOnError()
        To.Tips("加载更多小视频失败，请检查您的网络连接")
    }

    override fun onNearbyDataRequest(data: NearbyBean) {
        // Any value other than "1" is handled as a refresh.
        if (dataType == "1") {
            loadMoreOnDataRequest(data.data.records)
        } else {
            refreshOnDataRequest(data.data.records)
        }
    }

    override fun onNearbyDataError() {
        if (dataType == "1") {
            loadMoreOnError()
        } else {
            refreshError()
        }
    }

    /**
     * A data object whose disposable is null adds nothing, so the list may hold fewer than five
     * entries.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        likeData.disposable?.let { list.add(it) }
        cancelLikeData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
        nearbyData.disposable?.let { list.add(it) }
    }

    /**
     * These hooks are empty, so no loading dialog is shown for any request from this presenter.
     */
    override fun showDialog() {
    }

    override fun dismissDialog() {
    }

    override fun presenterDestroy() {
    }
}
