/*
 * Loads one user's posts into a paged list through SwipeRefreshUtils and handles taps on a post:
 * open details, share, like, report and delete. userDetailsPostDataApi must run first. It stores
 * the user id in the request body and adapter, registers this presenter as adapter callback and
 * item listener, and sends the first request. Pull and load-more go through onRefresh and
 * onLoadMore, which resend the shared body whose pagination holds the page number. A like reloads
 * the list from page 1, while a delete removes the stored row locally after the server answers.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostAdapter
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.empty.UserDetailsPostEmpty
import com.galtenix.hubuser.ui.home.mvp.bean.DelNoteInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostBean
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostItem
import com.galtenix.hubuser.ui.home.mvp.body.DelNoteInfoBody
import com.galtenix.hubuser.ui.home.mvp.body.UserDetailsPostBody
import com.galtenix.hubuser.ui.home.mvp.data.DelNoteInfoData
import com.galtenix.hubuser.ui.home.mvp.data.UserDetailsPostData
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

// 用户详情界面贴子
class UserDetailsPostPresenter(owner: LifecycleOwner, val view: UserDetailsPostView, val context: Context
): BasePresenter(owner,view,context), UserDetailsPostData.UserDetailsPostDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<UserDetailsPostItem>, BaseQuickAdapter.OnItemClickListener,
    UserDetailsPostAdapter.UserDetailsPostAdapterCall, LikeCircleData.LikeCircleDataCall,
    DelNoteInfoData.DelNoteInfoDataCall {

    // 待删除条目的位置
    private var position = 0

    // 帖子列表
    private val userDetailsPostAdapter = UserDetailsPostAdapter(null)
    /**
     * Receives this presenter as its SwipeRefreshUtilsFace callback together with the adapter.
     */
    private val swipeRefreshUtils: SwipeRefreshUtils<UserDetailsPostItem> = SwipeRefreshUtils(userDetailsPostAdapter, this, 20)
    private val userDetailsPostBody : UserDetailsPostBody = UserDetailsPostBody()
    private val userDetailsPostData: UserDetailsPostData = UserDetailsPostData(this)

    // 点赞
    private val likeCircleBody : LikeCircleBody = LikeCircleBody()
    private val likeCircleData : LikeCircleData = LikeCircleData(this)

    // 删除
    private val delNoteInfoBody = DelNoteInfoBody()
    private val delNoteInfoData = DelNoteInfoData(this)

    //贴子列表
    fun userDetailsPostDataApi(userId : String) {
        userDetailsPostBody.id = userId
        userDetailsPostAdapter.setUserId(userId)
        userDetailsPostAdapter.setUserDetailsPostAdapter(this)
        userDetailsPostAdapter.setOnItemClickListener(this)
        userDetailsPostData.logicRequest(userDetailsPostBody)
        // The view gets the refresh helper and adapter after the first request has already been
        // sent.
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, userDetailsPostAdapter)
    }
    override fun onRefresh() {
        // Starts over from page 1 with the same user id.
        userDetailsPostBody.pagination.current = 1
        userDetailsPostData.logicRequest(userDetailsPostBody)
    }

    override fun onLoadMore() {
        userDetailsPostData.logicRequest(userDetailsPostBody)
    }

    override fun setRefreshLayout() {
        // Advances the page by one, the same step as setLoadMoreLayout; e.g. page 1 becomes 2.
        userDetailsPostBody.pagination.current = userDetailsPostBody.pagination.current + 1
    }

    override fun setLoadMoreLayout() {
        userDetailsPostBody.pagination.current = userDetailsPostBody.pagination.current + 1
    }

    override fun onUserDetailsPostDataRequest(data: UserDetailsPostBean) {
        // The empty view is attached only after a successful response, not on error.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        userDetailsPostAdapter.setEmptyView(UserDetailsPostEmpty(context))
    }

    override fun onUserDetailsPostDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val circles: ArrayList<String> = ArrayList()
        // Opens post details with a one-element list holding the tapped post's id; commentNumClick
        // does the same.
        circles.add(userDetailsPostAdapter.data[position].id)
        To.intentArrayList(circles, PostDetailsActivity::class.java)
    }

    override fun shareItemClick(item: UserDetailsPostItem, position: Int) {
        val shareDialog = ShareDialog()
        var shareBean = ShareBean()
        // Shares as an image type with the post's text; img stays unset when the post has no
        // pictures.
        shareBean.shareType = "image"
        shareBean.content = item.content
        // The first picture is used when the item has one.
        if (item.notePics.isNotEmpty()) shareBean.img = item.notePics[0]
        shareDialog.setShareData(shareBean,null)
        shareDialog.show(context)
    }

    override fun likesClick(item: UserDetailsPostItem, position: Int) {
        likeCircleBody.bePraiseId = item.id
        likeCircleData.logicRequest(likeCircleBody)
    }

    override fun onLikeCircleDataRequest(data: LikeCircleBean) {
        // Reloads from page 1 so the list shows the new like state; the tapped row is not updated
        // on its own.
        onRefresh()
    }

    override fun commentNumClick(item: UserDetailsPostItem, position: Int) {
        val circles: ArrayList<String> = ArrayList()
        circles.add(userDetailsPostAdapter.data[position].id)
        To.intentArrayList(circles, PostDetailsActivity::class.java)
    }

    override fun reportCircleAndUser(item: UserDetailsPostItem, position: Int) {
        val reportCircles: ArrayList<String> = ArrayList()
        // The list holds the post id first, then the profile user's id taken from the request
        // body.
        reportCircles.add(item.id)
        reportCircles.add(userDetailsPostBody.id.toString())
        To.intentArrayList(reportCircles, ReportActivity::class.java)
    }

    override fun userDetailsDalClick(item: UserDetailsPostItem, position: Int) {
        // Only one pending delete is tracked: a later delete overwrites this row, and each
        // response removes whatever row this holds at that time.
        this.position = position
        delNoteInfoBody.setId(item.id)
        delNoteInfoData.logicRequest(delNoteInfoBody)
    }

    override fun onDelNoteInfoDataRequest(data: DelNoteInfoBean) {
        // Removes the row locally by the stored index instead of reloading, so the current paging
        // state is kept.
        userDetailsPostAdapter.remove(position)
        userDetailsPostAdapter.notifyDataSetChanged()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Collects the disposables of the list, like and delete requests, skipping null ones.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (userDetailsPostData.disposable != null) {
            list.add(userDetailsPostData.disposable!!)
        }
        if (likeCircleData.disposable != null) {
            list.add(likeCircleData.disposable!!)
        }
        if (delNoteInfoData.disposable != null) {
            list.add(delNoteInfoData.disposable!!)
        }
    }

    override fun presenterDestroy() {}
}
