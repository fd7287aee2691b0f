/*
 * Drives the home recommendation feed and its per-row follow, unfollow, like and unlike actions,
 * each through its own body and data object with this presenter as callback. A request method
 * stores the row index and id and sends the body. The matching success or error callback then
 * reports that index back to the view. Feed loading shares one body: refresh resets the page to 1,
 * load more reuses the current page, and dataType tells the shared callbacks which of the two is
 * pending. The page number only advances on success, so a failed load retries the same page.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CancelLikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.LikeBean
import com.galtenix.hubuser.ui.home.mvp.bean.RecommendBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.CancelLikeBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.LikeBody
import com.galtenix.hubuser.ui.home.mvp.body.RecommendBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelLikeData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.LikeData
import com.galtenix.hubuser.ui.home.mvp.data.RecommendData
import com.galtenix.hubuser.ui.home.mvp.view.RecommendView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

// 首页推荐
class RecommendPresenter(owner: LifecycleOwner, val view: RecommendView, val context: Context
) : BasePresenter(owner,view,context), RecommendData.RecommendDataCall,
    LikeData.LikeDataCall, CancelLikeData.CancelLikeDataCall,
    FollowInfoData.FollowInfoDataCall, CancelFollowData.CancelFollowDataCall {

    /**
     * Holds the pagination reused by refresh and loadMore; its current page is the only paging
     * state this presenter keeps.
     */
    private val recommendBody : RecommendBody = RecommendBody()
    private val recommendData : RecommendData = RecommendData(this)

    // 点赞
    private val likeBody : LikeBody = LikeBody()
    private val likeData : LikeData = LikeData(this)

    // 取消点赞
    private val cancelLikeBody : CancelLikeBody = CancelLikeBody()
    private val cancelLikeData : CancelLikeData = CancelLikeData(this)

    // 关注
    private val followInfoBody : FollowInfoBody = FollowInfoBody()
    private val followInfoData : FollowInfoData = FollowInfoData(this)

    // 取消关注
    private val cancelFollowBody : CancelFollowBody = CancelFollowBody()
    private val cancelFollowData : CancelFollowData = CancelFollowData(this)

    /**
     * "0" while a refresh is pending, "1" for load more; set before each feed request and read by
     * onRecommendDataRequest and onRecommendError.
     */
    private var dataType = ""
    // 位置
    // dataIndex is the follow action's; unfollow, like and unlike each keep their own index.
    private var dataIndex = 0
    /**
     * Each index holds only the latest request of its kind, so if a second unfollow starts before
     * the first answers, both callbacks report the second row.
     */
    private var cancelFollowIndex = 0
    private var cancelLikeIndex = 0
    private var likeIndex = 0

    /**
     * Returns the row of the latest follow request only, not of unfollow or like actions.
     */
    fun getIndex(): Int {
        return dataIndex
    }

    // 关注
    fun followInfoData(id: String, index: Int) {
        // Stored before sending so the callbacks, which carry no row, can tell the view which row
        // changed.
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

    // 点赞接口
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

    // 获取推荐视频
    fun getRecommendApiData() {
        // Same as refresh: the first load starts from page 1.
        refresh()
    }

    // 刷新
    fun refresh() {
        dataType = "0"
        recommendBody.pagination?.current = 1
        recommendData.logicRequest(recommendBody)
    }

    fun refreshOnDataRequest(data: RecommendBean) {
        // Moves to the next page after a successful response, e.g. refresh requests page 1 and
        // leaves current at 2, so the next loadMore asks for page 2 and then leaves 3.
        recommendBody.pagination?.current = (recommendBody.pagination?.current?.plus(1)!!)
        view.refreshOnDataRequest(data.data.records)
    }

    private fun refreshError() {
        view.refreshError()
        To.Tips("刷新失败，请重试")
    }

    // 推荐接口加载更多
    fun loadMore() {
        dataType = "1"
        // Sends the page left by the last success; after an error the same page is requested
        // again.
        recommendData.logicRequest(recommendBody)
    }

    private fun loadMoreOnDataRequest(data: RecommendBean) {
        recommendBody.pagination?.current = (recommendBody.pagination?.current?.plus(1)!!)
        view.loadMoreOnDataRequest(data.data.records)
    }

    private fun loadMoreOnError() {
        view.loadMoreOnError()
        To.Tips("加载更多小视频失败，请检查您的网络连接")
    }

    // 获取推荐列表
    override fun onRecommendDataRequest(data: RecommendBean) {
        // Routes by the mode set by the last feed call, so a refresh started while a load more is
        // pending makes both responses take the refresh path.
        if (dataType == "1") {
            loadMoreOnDataRequest(data)
        } else {
            refreshOnDataRequest(data)
        }
    }
    override fun onRecommendError() {
        if (dataType == "1") {
            loadMoreOnError()
        } else {
            refreshError()
        }
    }

    /**
     * Adds each data object's disposable to the given list, skipping null ones.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (recommendData.disposable != null) {
            list.add(recommendData.disposable!!)
        }
        if (likeData.disposable != null) {
            list.add(likeData.disposable!!)
        }
        if (cancelLikeData.disposable != null) {
            list.add(cancelLikeData.disposable!!)
        }
        if (followInfoData.disposable != null) {
            list.add(followInfoData.disposable!!)
        }
        if (cancelFollowData.disposable != null) {
            list.add(cancelFollowData.disposable!!)
        }
    }
    override fun showDialog() {}
    override fun dismissDialog() {}
    override fun presenterDestroy() {}
}
