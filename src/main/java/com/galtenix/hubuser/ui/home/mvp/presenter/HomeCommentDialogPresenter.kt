/*
 * Loads and posts comments for one video inside a dialog, using an adapter it owns and hands to
 * the view through initAdapter. getVideoComment records the video, clears the list and requests
 * page 1. Each response appends to the adapter and advances the page, and the adapter's load-more
 * callback requests the following page. A successful addComment reloads the recorded video's
 * comments from page 1 and then notifies the view.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.ui.home.adapter.HomeCommentAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.AddCommentBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeCommentBean
import com.galtenix.hubuser.ui.home.mvp.bean.HomeCommentItem
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.body.AddCommentBody
import com.galtenix.hubuser.ui.home.mvp.body.HomeCommentBody
import com.galtenix.hubuser.ui.home.mvp.data.AddCommentData
import com.galtenix.hubuser.ui.home.mvp.data.HomeCommentData
import com.galtenix.hubuser.ui.home.mvp.view.HomeCommentDialogView
import com.galtenix.hubuser.utils.other.CustomLoadMoreView

class HomeCommentDialogPresenter(val view: HomeCommentDialogView) : HomeCommentData.HomeCommentDataCall,
    BaseQuickAdapter.RequestLoadMoreListener, AddCommentData.AddCommentCall {

    /**
     * Set by getVideoComment and read when addComment succeeds, so getVideoComment must have run
     * first or the lateinit access throws.
     */
    private lateinit var videoItem: HomeFollowItem
    private val homeCommentBody = HomeCommentBody()
    private val homeCommentData = HomeCommentData(this)
    private val addCommentBody = AddCommentBody()
    private val addCommentData = AddCommentData(this)
    private val adapter = HomeCommentAdapter(null)

    fun initAdapter() {
        adapter.setOnLoadMoreListener(this)
        adapter.setLoadMoreView(CustomLoadMoreView())
        view.setAdapterView(adapter)
    }

    fun getVideoComment(item: HomeFollowItem) {
        videoItem = item
        // The cleared list is redrawn only by the notifyDataSetChanged in onHomeCommentRequest,
        // once the response arrives.
        adapter.data.clear()
        homeCommentBody.id = item.id
        homeCommentBody.pagination.current = 1
        homeCommentData.logicRequest(homeCommentBody)
    }

    override fun onHomeCommentRequest(data: HomeCommentBean) {
        adapter.loadMoreComplete()
        // An empty page ends load-more, but the page counter below still advances. For example,
        // page 1 returns rows, current becomes 2, and the next load-more request asks for page 2.
        if (data.data.isEmpty()) adapter.loadMoreEnd()
        else addLoadMore(data.data)
        adapter.notifyDataSetChanged()
        homeCommentBody.pagination.current += 1
    }

    private fun addLoadMore(records: List<HomeCommentItem>) {
        adapter.addData(records)
    }

    override fun onLoadMoreRequested() {
        homeCommentData.logicRequest(homeCommentBody)
    }

    override fun onHomeCommentError() {
        adapter.loadMoreFail()
    }

    fun addComment(content: String, id: String) {
        addCommentBody.videoId = id
        addCommentBody.content = content
        addCommentData.logicRequest(addCommentBody)
    }

    override fun onAddCommentDataRequest(data: AddCommentBean) {
        getVideoComment(videoItem)
        view.onAddCommentDataRequest()
    }

    override fun onAddCommentDataError() {
        view.onAddCommentDataError()
    }

    override fun showDialog() { view.showLoadingDialog() }
    override fun dismissDialog() { view.dismissLoadingDialog() }
}
