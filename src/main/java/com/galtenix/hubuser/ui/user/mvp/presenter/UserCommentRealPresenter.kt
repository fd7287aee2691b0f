/*
 * Shows the news items the user has commented on in a paged list that can be swipe-refreshed, and
 * opens an item's details when a row is tapped. getMyCommentRealDataApi sets page 1, registers the
 * item click listener, sends the first MyCommentRealData request and gives the view the
 * SwipeRefreshUtils helper and adapter. Each reply is passed to that helper as a success or a
 * failure. onRefresh resets the page counter in myCommentRealBody to 1, setRefreshLayout and
 * setLoadMoreLayout move it forward, and onLoadMore sends it without changing it.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.RealDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserCommentRealAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealRecord
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentRealBody
import com.galtenix.hubuser.ui.user.mvp.data.MyCommentRealData
import com.galtenix.hubuser.ui.user.mvp.view.UserCommentRealView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserCommentRealPresenter(owner: LifecycleOwner, val view: UserCommentRealView, val context: Context) :
    BasePresenter(owner, view, context), MyCommentRealData.MyCommentRealDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyCommentRealRecord>, BaseQuickAdapter.OnItemClickListener {

    private var myCommentRealBody = MyCommentRealBody()
    private var myCommentRealData = MyCommentRealData(this)
    fun getMyCommentRealDataApi() {
        myCommentRealBody.pagination.current = 1
        userCommentRealAdapter.setOnItemClickListener(this)
        myCommentRealData.logicRequest(myCommentRealBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, userCommentRealAdapter)
    }

    /**
     * On every successful page, the adapter's empty view is replaced with a new UserEmpty carrying
     * the no-commented-news message.
     */
    override fun onMyCommentRealDataRequest(data: MyCommentRealBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        userCommentRealAdapter.emptyView = UserEmpty(context, "没有您评论的资讯")
    }

    override fun onMyCommentRealDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        myCommentRealBody.pagination.current = 1
        myCommentRealData.logicRequest(myCommentRealBody)

    }


    /**
     * Requests whatever page the counter holds. If setLoadMoreLayout has moved it from 1 to 2,
     * page 2 is fetched.
     */
    override fun onLoadMore() {
        myCommentRealData.logicRequest(myCommentRealBody)
    }

    override fun setRefreshLayout() {
        myCommentRealBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        myCommentRealBody.pagination.current++
    }



    /**
     * Adds the single request's disposable to the list from BasePresenter when it is not null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        myCommentRealData.disposable?.let {
            list.add(it)
        }
    }

    private var userCommentRealAdapter = UserCommentRealAdapter(null)
    /**
     * Declared after the adapter because its initializer reads userCommentRealAdapter. The
     * presenter itself is passed in as the SwipeRefreshUtilsFace callback.
     */
    private var swipeRefreshUtils =
        SwipeRefreshUtils(userCommentRealAdapter, this, 20)

    /**
     * Passes the tapped record's industryId to RealDetailsActivity as the only string in the list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        To.intentArrayList(arrayListOf(userCommentRealAdapter.data[position].industryId.toString()), RealDetailsActivity::class.java)
    }

    override fun presenterDestroy() {

    }

}
