/*
 * Lists the user's video comment records in a swipe-to-refresh list, with the same structure as
 * the real-comment screen. initFragmentData starts the presenter's getMyCommentVideoData load.
 * This fragment is passed to the presenter as both of its first two arguments. The view-interface
 * overrides are never called here. They attach the supplied swipe layout and adapter, and show or
 * hide the loading indicator.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.UserCommentVideoAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoRecord
import com.galtenix.hubuser.ui.user.mvp.presenter.UserCommentVideoPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserCommentVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

class UserCommentVideoFragment : BaseFragment(), UserCommentVideoView {

    /**
     * Lazily created, so mContext is read only when initFragmentData first touches the presenter.
     */
    private val presenter: UserCommentVideoPresenter by lazy { UserCommentVideoPresenter(this, this, mContext) }

    override fun layoutID() = R.layout.fragment_user_comment_video

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getMyCommentVideoData()
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCommentVideoRecord>,
        userCommentVideoAdapter: UserCommentVideoAdapter
    ) {
        // Fails with IllegalStateException if invoked before the view is created or after it is
        // destroyed.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refresh))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = userCommentVideoAdapter
        // A vertical LinearLayoutManager is needed, because a RecyclerView without one displays
        // nothing.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
