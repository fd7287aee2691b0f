package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.UserCommentPostAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostRecord
import com.galtenix.hubuser.ui.user.mvp.presenter.UserCommentPostPresenter
import com.galtenix.hubuser.ui.user.mvp.view.UserCommentPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/** 评论记录 */
class UserCommentPostFragment : BaseFragment(), UserCommentPostView {

    /**
     * Created lazily on the first call in initFragmentData, receiving this fragment in two roles
     * and mContext.
     */
    private val presenter by lazy { UserCommentPostPresenter(this, this, mContext) }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getMyCommentPostDataApi()
    }

    override fun layoutID() = R.layout.fragment_user_comment

    override fun setLayoutTitle() {
    }

    /**
     * 初始化下拉刷新和列表
     *
     * @param swipeRefreshUtils        上拉加载下拉刷新封装类
     * @param userCommentPostAdapter
     */
    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCommentPostRecord>,
        userCommentPostAdapter: UserCommentPostAdapter
    ) {
        // Here the refresh container is registered before the RecyclerView gets its adapter and
        // layout manager.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = userCommentPostAdapter
            // A default LinearLayoutManager lays items out vertically, one per row.
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * Counterpart to showLoadingDialog, handled by BaseFragment.dismissLoading.
     */
    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
