/*
 * Shows a paged list of liked posts and handles follow, share and report actions on its rows.
 * LikesPostData sends LikesPostBody and calls back here, and SwipeRefreshUtils puts the records
 * into LikesPostAdapter. The adapter calls back through LikesPostCall for row actions. Follow and
 * unfollow each reuse one body object, and a successful follow or unfollow reloads the list from
 * page 1. The disposable of each request is handed to the base class through addDisposableList.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.user.adapter.LikesPostAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostBean
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostItem
import com.galtenix.hubuser.ui.user.mvp.body.LikesPostBody
import com.galtenix.hubuser.ui.user.mvp.data.LikesPostData
import com.galtenix.hubuser.ui.user.mvp.view.LikesPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LikesPostPresenter(
    owner: LifecycleOwner,
    private val view: LikesPostView,
    private val context: Context
) : BasePresenter(owner, view, context), LikesPostData.LikesPostDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<LikesPostItem>, LikesPostAdapter.LikesPostCall,
    FollowInfoData.FollowInfoDataCall, CancelFollowData.CancelFollowDataCall {

    //点赞帖子
    private val likesPostBody = LikesPostBody()
    private val likesPostData = LikesPostData(this)

    //关注用户
    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)

    //取消关注用户
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)


    private val likesPostAdapter = LikesPostAdapter(null)
    /**
     * The same adapter instance is also passed to the view in getLikesPostDataApi, so the rows
     * that setListDataSucceed adds are the rows on screen.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(likesPostAdapter, this, 20)


    //获取点赞贴子数据
    fun getLikesPostDataApi() {
        // The row callback is set before the first request so row actions reach this presenter.
        // The request uses the page the body already holds and does not reset it to 1.
        likesPostAdapter.setLikesPostCall(this)
        likesPostData.logicRequest(likesPostBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, likesPostAdapter)
    }

    //点赞贴子数据
    override fun onLikesPostDataRequest(data: LikesPostBean) {
        // Only the records list of the response is passed on. The empty view is attached again
        // after each successful load.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        likesPostAdapter.setEmptyView(UserEmpty(context, "暂没点赞过的帖子"))
    }

    override fun onLikesPostDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh sets the shared page counter back to 1 before it requests, so the next load more
        // continues from page 1.
        likesPostBody.pagination.current = 1
        likesPostData.logicRequest(likesPostBody)
    }

    override fun onLoadMore() {
        // Load more leaves the page number as it is and sends whatever value the layout hooks
        // below last set.
        likesPostData.logicRequest(likesPostBody)
    }

    override fun setRefreshLayout() {
        // Both hooks advance the same counter. For example, current 1 becomes 2, and the next
        // request through this body asks for page 2.
        likesPostBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        likesPostBody.pagination.current++
    }

    override fun presenterDestroy() {

    }

    //生命周期内收进来
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A data object that has no disposable yet is skipped, so only non-null references are
        // added.
        likesPostData.disposable?.let {
            list.add(it)
        }
        followInfoData.disposable?.let {
            list.add(it)
        }
        cancelFollowData.disposable?.let {
            list.add(it)
        }
    }

    override fun circleFollowUser(item: CircleItem, position: Int) {
        // Only the exact string "0" sends a follow request. Any other value, such as "1", sends an
        // unfollow request.
        if (item.follow == "0") {
            followUserApi(item, position)
        } else {
            cancelFollowUserApi(item, position)
        }
    }

    private fun followUserApi(item: CircleItem, position: Int) {
        followInfoBody.followId = item.noteUserId
        followInfoData.logicRequest(followInfoBody)
    }

    //关注用户
    override fun onFollowInfoDataError() {

    }

    /**
     * On success the list reloads from page 1, so each row shows its follow state from the server
     * again. Errors leave the list unchanged.
     */
    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        onRefresh()
    }

    private fun cancelFollowUserApi(item: CircleItem, position: Int) {
        cancelFollowBody.followId = item.noteUserId
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    //取消关注用户
    override fun onCancelFollowDataError() {

    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        onRefresh()
    }

    override fun shareItemClick(item: CircleItem, position: Int) {
        val shareDialog = ShareDialog()
        val shareBean = ShareBean()
        shareBean.shareType = "image"
        shareBean.content = item.content
        // The first picture is shared when there is one.
        if (item.notePics.isNotEmpty()) shareBean.img = item.notePics[0]
        shareDialog.setShareData(shareBean, null)
        shareDialog.show(context)
    }

    override fun reportCircleAndUser(item: CircleItem, position: Int) {
        // The report screen receives one list holding the post id and then its author's id, in
        // that order.
        To.intentArrayList(arrayListOf(item.id, item.noteUserId), ReportActivity::class.java)
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

}
