/*
 * Shows the posts the user has commented on in a paged list that can be swipe-refreshed, and opens
 * a post's details when a row is tapped. getMyCommentPostDataApi sets page 1, registers the item
 * click listener, sends the first MyCommentPostData request and gives the view the
 * SwipeRefreshUtils helper and adapter. Each reply is passed to that helper as a success or a
 * failure. onRefresh resets the page counter in myCommentPostBody to 1, setRefreshLayout and
 * setLoadMoreLayout move it forward, and onLoadMore sends it without changing it.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserCommentPostAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostRecord
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentPostBody
import com.galtenix.hubuser.ui.user.mvp.data.MyCommentPostData
import com.galtenix.hubuser.ui.user.mvp.view.UserCommentPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserCommentPostPresenter(owner: LifecycleOwner, val view: UserCommentPostView, val context: Context) :
    BasePresenter(owner, view, context), MyCommentPostData.MyCommentPostDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyCommentPostRecord>, BaseQuickAdapter.OnItemClickListener {

    private var myCommentPostBody = MyCommentPostBody()
    private var myCommentPostData = MyCommentPostData(this)
    fun getMyCommentPostDataApi() {
        myCommentPostBody.pagination.current = 1
        userCommentPostAdapter.setOnItemClickListener(this)
        myCommentPostData.logicRequest(myCommentPostBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, userCommentPostAdapter)
    }

    /**
     * On every successful page, the adapter's empty view is replaced with a new UserEmpty carrying
     * the no-commented-posts message.
     */
    override fun onMyCommentPostDataRequest(data: MyCommentPostBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        userCommentPostAdapter.emptyView = UserEmpty(context, "没有您评论的帖子")
    }

    override fun onMyCommentPostDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        myCommentPostBody.pagination.current = 1
        myCommentPostData.logicRequest(myCommentPostBody)

    }


    /**
     * Requests whatever page the counter holds. If setLoadMoreLayout has moved it from 1 to 2,
     * page 2 is fetched.
     */
    override fun onLoadMore() {
        myCommentPostData.logicRequest(myCommentPostBody)
    }

    override fun setRefreshLayout() {
        myCommentPostBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        myCommentPostBody.pagination.current++
    }



    /**
     * Adds the single request's disposable to the list from BasePresenter when it is not null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        myCommentPostData.disposable?.let {
            list.add(it)
        }
    }

    private var userCommentPostAdapter = UserCommentPostAdapter(null)
    /**
     * Declared after the adapter because its initializer reads userCommentPostAdapter. The
     * presenter itself is passed in as the SwipeRefreshUtilsFace callback.
     */
    private var swipeRefreshUtils =
        SwipeRefreshUtils(userCommentPostAdapter, this, 20)

    /**
     * Passes the tapped record's noteId, not a record id, to PostDetailsActivity as the only
     * string in the list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        To.intentArrayList(arrayListOf(userCommentPostAdapter.data[position].noteId.toString()), PostDetailsActivity::class.java)
    }

    override fun presenterDestroy() {

    }

}
