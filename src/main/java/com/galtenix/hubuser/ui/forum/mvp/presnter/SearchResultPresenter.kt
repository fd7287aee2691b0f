/*
 * Runs a search results screen with two lists, forum posts (CircleItem) and industry records
 * (Record), both filled from one SearchBean when a keyword search succeeds. The post adapter calls
 * back into this presenter for follow, like, share and report actions. Follow, unfollow and like
 * store the tapped row in thisPosition, and their success callbacks read that row again to update
 * its follow or praise fields and redraw the list. initAdapter must run before results arrive, so
 * both adapters are attached to the view and their click listeners are set.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.RealDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.forum.adapter.SearchCircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.SearchCircleAdapter.CircleAdapterCall
import com.galtenix.hubuser.ui.forum.adapter.SearchRealContentAdapter
import com.galtenix.hubuser.ui.forum.empty.SearchEmpty
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.ui.forum.mvp.bean.SearchBean
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.SearchBody
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData.LikeCircleDataCall
import com.galtenix.hubuser.ui.forum.mvp.data.SearchData
import com.galtenix.hubuser.ui.forum.mvp.data.SearchData.SearchDataCall
import com.galtenix.hubuser.ui.forum.mvp.view.SearchResultView
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData.CancelFollowDataCall
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData.FollowInfoDataCall
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class SearchResultPresenter(
    owner: LifecycleOwner,
    val view: SearchResultView,
    val context: Context
) : BasePresenter(owner, view, context), SearchDataCall, CircleAdapterCall,
    LikeCircleDataCall, FollowInfoDataCall, CancelFollowDataCall {

    /**
     * Keeps the last keyword, so the no-argument searchApi repeats the previous search with the
     * same body.
     */
    private val searchBody = SearchBody()
    private val searchData = SearchData(this)

    private val likeCircleBody = LikeCircleBody()
    private val likeCircleData = LikeCircleData(this)

    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)

    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)


    /**
     * Both adapters start with no data and only get rows through setNewData when a search
     * succeeds.
     */
    private val searchCircleAdapter = SearchCircleAdapter(null)
    private val searchRealContentAdapter = SearchRealContentAdapter(null)

    /**
     * Holds only the most recently tapped row for follow, unfollow and like. A success callback
     * updates whatever row is stored when its response arrives.
     */
    private var thisPosition: Int = 0

    /**
     * Makes this presenter the post adapter's action target, then gives both adapters to the view.
     */
    fun initAdapter() {
        searchCircleAdapter.setCircleAdapterCall(this)
        view.initSearchCircleAdapter(searchCircleAdapter)
        view.initSearchRealContentAdapter(searchRealContentAdapter)
        itemClickListener()
    }

    private fun itemClickListener() {
        // Opens post details with the tapped post's id as a one-element list.
        searchCircleAdapter.setOnItemClickListener { _, _, position ->
            val dataT = searchCircleAdapter.data[position] as CircleItem
            To.intentArrayList(arrayListOf(dataT.id), PostDetailsActivity::class.java)
        }

        searchRealContentAdapter.setOnItemClickListener { _, _, position ->
            val dataT = searchRealContentAdapter.data[position] as Record
            // The record id is turned into a string before it goes into the list for the details
            // screen.
            To.intentArrayList(arrayListOf(dataT.id.toString()), RealDetailsActivity::class.java)
        }
    }

    fun searchApi(content: String) {
        searchDataApi(content)
    }

    fun searchApi() { // 使用当前关键词重新搜索
        searchData.logicRequest(searchBody)
    }


    private fun searchDataApi(content: String) { // 搜索数据
        // The keyword is stored in the shared body before the request, so the success callback can
        // echo it and a later no-argument search can reuse it.
        searchBody.keyWord = content
        searchData.logicRequest(searchBody)
    }

    /**
     * Replaces both lists with the new results and sets a fresh SearchEmpty view on each, so a
     * list with no results shows the empty placeholder.
     */
    override fun onSearchDataRequest(data: SearchBean) {

        // The keyword shown comes from the body, which means it is the keyword of the last request
        // sent.
        view.searchContent(searchBody.keyWord)

        searchCircleAdapter.setNewData(data.data.noteInfo)
        searchCircleAdapter.emptyView = SearchEmpty(context)

        searchRealContentAdapter.setNewData(data.data.IndustryInfo)
        searchRealContentAdapter.emptyView = SearchEmpty(context)

    }

    /**
     * A failed search changes nothing, so both lists keep their previous rows.
     */
    override fun onSearchDataError() {

    }

    /**
     * Only "0" counts as not followed. Any other value, for example "1", takes the unfollow path.
     */
    override fun circleFollowUser(item: CircleItem, position: Int) {
        if (item.follow == "0") { // 未关注
            followUserApi(item, position)
        } else {
            cancelFollowUserApi(item, position)
        }
    }

    private fun followUserApi(item: CircleItem, position: Int) { // 关注用户
        // Saved for onFollowInfoDataRequest, which marks this row as followed.
        thisPosition = position
        followInfoBody.followId = item.noteUserId
        followInfoData.logicRequest(followInfoBody)
    }

    /**
     * Sets the stored row to "1" locally instead of searching again, then redraws the whole list.
     */
    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        val item = searchCircleAdapter.data[thisPosition] as CircleItem
        item.follow = "1"
        searchCircleAdapter.notifyDataSetChanged()
    }

    /**
     * On failure the row's follow flag stays as it was.
     */
    override fun onFollowInfoDataError() {

    }

    private fun cancelFollowUserApi(item: CircleItem, position: Int) { // 取消关注用户
        // Saved for onCancelFollowDataRequest, which resets this row to "0".
        thisPosition = position
        cancelFollowBody.followId = item.noteUserId
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        val item = searchCircleAdapter.data[thisPosition] as CircleItem
        item.follow = "0"
        searchCircleAdapter.notifyDataSetChanged()
    }

    /**
     * On failure the row keeps its followed state.
     */
    override fun onCancelFollowDataError() {

    }

    /**
     * The liked id is read from the adapter row at position, not from item, and the position is
     * kept for the success callback.
     */
    override fun likesUser(item: CircleItem, position: Int) { // 点赞
        thisPosition = position
        likeCircleBody.bePraiseId =
            (searchCircleAdapter.data[position] as CircleItem).id
        likeCircleData.logicRequest(likeCircleBody)
    }

    /**
     * Shares as type "image" with the post text. If notePics is empty, img keeps its ShareBean
     * default.
     */
    override fun shareItemClick(item: CircleItem, position: Int) { // 分享 item
        val shareDialog = ShareDialog()
        val bean = ShareBean().apply {
            shareType = "image"
            content = item.content
            item.notePics.firstOrNull()?.let { img = it }
        }
        shareDialog.setShareData(bean, null)
        shareDialog.show(context)
    }

    /**
     * The report screen gets the post id first and the author id second.
     */
    override fun reportCircleAndUser(item: CircleItem, position: Int) {
        To.intentArrayList(
            arrayListOf(item.id, item.noteUserId),
            ReportActivity::class.java
        )
    }

    /**
     * Marks the stored row as praised and raises its count by one, for example praiseNum 4 becomes
     * 5, then redraws the list.
     */
    override fun onLikeCircleDataRequest(data: LikeCircleBean) {
        (searchCircleAdapter.data[thisPosition] as CircleItem).praise = "1"
        (searchCircleAdapter.data[thisPosition] as CircleItem).let {
            it.praiseNum = it.praiseNum + 1
        }

        searchCircleAdapter.notifyDataSetChanged()
    }

    override fun presenterDestroy() {

    }

    /**
     * The loading dialog is handled by the view. dismissDialog below hides it the same way.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Adds the disposable of each of the four data objects to the given list, and skips any that
     * are null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        searchData.disposable?.let { list.add(it) }
        likeCircleData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
    }
}
