/*
 * Shows the videos the user has liked as a pull-to-refresh list, with this fragment acting as the
 * view for its presenter. initFragmentData starts the presenter's request. The presenter then
 * passes a SwipeRefreshUtils and an adapter back through initSwipeRefreshUtils, which attaches
 * them to the layout's swipe_refresh and recycler_view widgets.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.LikesVideoAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoItem
import com.galtenix.hubuser.ui.user.mvp.presenter.LikesVideoPresenter
import com.galtenix.hubuser.ui.user.mvp.view.LikesVideoView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/** 赞过的视频 */
class LikesVideoFragment : BaseFragment(), LikesVideoView {

    /**
     * Lazy, so the presenter and its mContext argument are only read when initFragmentData first
     * touches it, not when the fragment object is built.
     */
    private val presenter by lazy { LikesVideoPresenter(this, this, mContext) }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getLikesVideoDataApi()
    }

    override fun layoutID() = R.layout.fragment_likes_video

    override fun setLayoutTitle() {
    }

    /**
     * 初始化下拉刷新和列表
     *
     * @param swipeRefreshUtils
     */
    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<LikesVideoItem>, likesVideoAdapter: LikesVideoAdapter) {
        // requireView throws IllegalStateException before the view exists, so this callback is
        // only valid once the layout has been inflated.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = likesVideoAdapter
            // A LinearLayoutManager without an orientation gives a vertical single-column list.
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
