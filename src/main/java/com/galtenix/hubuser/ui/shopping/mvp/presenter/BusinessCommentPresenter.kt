/*
 * Shows a store's comments as a paged list. CommentData fetches pages into SwipeRefreshUtils,
 * which feeds BusinessCommentAdapter and drives refresh and load-more through the callbacks here.
 * One CommentBody holds the store id and the current page, and every request sends it as is. On
 * success the page's records go to swipeRefreshUtils; on failure it is told the load failed.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.BusinessCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentItem
import com.galtenix.hubuser.ui.shopping.mvp.body.CommentBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommentData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

class BusinessCommentPresenter(
    owner: LifecycleOwner,
    val view: BusinessCommentView,
    val context: Context
) : BasePresenter(owner, view, context), CommentData.CommentDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<CommentItem> {
    /**
     * Its pagination.current is the only page state: onRefresh resets it to 1, and only
     * setRefreshLayout and setLoadMoreLayout move it forward, each by one.
     */
    private val commentBody: CommentBody = CommentBody()
    private val commentData: CommentData = CommentData(this)
    private val businessCommentAdapter: BusinessCommentAdapter = BusinessCommentAdapter(null)
    private val swipeRefreshUtils: SwipeRefreshUtils<CommentItem> = SwipeRefreshUtils(
        businessCommentAdapter,
        this,
        20
    )


    override fun onCommentDataRequest(data: CommentBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * The first request goes out before the view receives swipeRefreshUtils and the adapter. The
     * page number is not reset here, so it keeps whatever value it last had.
     */
    fun getCommentDataApi(id: String) {
        commentBody.storeId = id
        commentData.logicRequest(commentBody)
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, businessCommentAdapter)
    }


    override fun onRefresh() {
        commentBody.pagination.current=1
        commentData.logicRequest(commentBody)
    }

    override fun onLoadMore() {
        // Requests the page currently stored in commentBody without changing it; the page only
        // advances through setLoadMoreLayout or setRefreshLayout, for example from 1 to 2.
        commentData.logicRequest(commentBody)
    }

    override fun setRefreshLayout() {
        commentBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        commentBody.pagination.current++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        commentData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
