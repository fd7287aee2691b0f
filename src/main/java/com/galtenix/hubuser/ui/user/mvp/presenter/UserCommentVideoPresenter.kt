/*
 * Drives a paged list of the user's commented videos. It owns the request body, the data loader,
 * the adapter and a SwipeRefreshUtils that links them. getMyCommentVideoData starts at page 1,
 * sends the first request and then hands the refresh helper and adapter to the view. Results and
 * errors from MyCommentVideoData are passed to SwipeRefreshUtils, while its refresh and load-more
 * callbacks move the page counter in myCommentVideoBody and resend that same body. Tapping a row
 * opens VideoDetailsActivity for that row's video.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.activity.VideoDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.UserCommentVideoAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoBean
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoRecord
import com.galtenix.hubuser.ui.user.mvp.body.MyCommentVideoBody
import com.galtenix.hubuser.ui.user.mvp.data.MyCommentVideoData
import com.galtenix.hubuser.ui.user.mvp.view.UserCommentVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserCommentVideoPresenter(owner: LifecycleOwner, val view: UserCommentVideoView, val context: Context) :
    BasePresenter(owner, view, context), MyCommentVideoData.MyCommentVideoDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MyCommentVideoRecord>,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * A single body is reused by every request, and its pagination.current is the only page state;
     * the methods below change it.
     */
    private val myCommentVideoBody = MyCommentVideoBody()

    private val myCommentVideoData = MyCommentVideoData(this)

    private val userCommentVideoAdapter = UserCommentVideoAdapter(null)

    /**
     * Declared after the adapter it wraps, because property initializers run in declaration order.
     * This presenter supplies its paging callbacks.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils(userCommentVideoAdapter, this, 20)

    fun getMyCommentVideoData() {
        // The page is reset to 1 and the click listener is attached before the first request goes
        // out, and only then does the view receive the helper and adapter.
        myCommentVideoBody.pagination.current = 1
        userCommentVideoAdapter.onItemClickListener = this
        myCommentVideoData.logicRequest(myCommentVideoBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, userCommentVideoAdapter)
    }

    override fun onMyCommentVideoDataRequest(data: MyCommentVideoBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        // The empty placeholder is attached only when a successful response arrives, so no empty
        // message is set before the first load.
        userCommentVideoAdapter.setEmptyView(UserEmpty(context, "没有您评论的视频"))
    }

    override fun onMyCommentVideoDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        myCommentVideoBody.pagination.current = 1
        myCommentVideoData.logicRequest(myCommentVideoBody)
    }

    override fun onLoadMore() {
        // Sends the body unchanged, relying on a layout callback having already advanced the page
        // counter.
        myCommentVideoData.logicRequest(myCommentVideoBody)
    }

    override fun setRefreshLayout() {
        // Both layout callbacks add one to the page. For example, after page 1 is shown the
        // counter becomes 2, so the next onLoadMore asks for page 2.
        myCommentVideoBody.pagination.current ++
    }

    override fun setLoadMoreLayout() {
        myCommentVideoBody.pagination.current ++
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the loader's disposable to the caller's list only when one exists.
        myCommentVideoData.disposable?.let { list.add(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current data, so it must lie within that list. The row's
        // videoId is passed on as a string.
        To.intentStr(
            userCommentVideoAdapter.data[position].videoId.toString(),
            VideoDetailsActivity::class.java
        )
    }

    override fun presenterDestroy() {

    }
}
