package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.MessageCommentAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentItem
import com.galtenix.hubuser.ui.user.mvp.presenter.MessageCommentPresenter
import com.galtenix.hubuser.ui.user.mvp.view.MessageCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/** 评论消息 */
class MessageCommentFragment : BaseFragment(), MessageCommentView {

    /**
     * The fragment is passed in two argument positions. Construction waits until first access.
     */
    private val presenter by lazy { MessageCommentPresenter(this, this, mContext) }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getMessageCommentApi()
    }

    override fun layoutID() = R.layout.fragment_message_comment

    override fun setLayoutTitle() {
    }

    /**
     * 初始化下拉刷新和列表
     *
     * @param swipeRefreshUtils
     * @param messageCommentAdapter
     */
    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MessageCommentItem>,
        messageCommentAdapter: MessageCommentAdapter
    ) {
        // Binds the adapter to the list first, and only then hands the refresh container to
        // swipeRefreshUtils.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = messageCommentAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    /**
     * Delegates to BaseFragment.showLoading, so the indicator's look and behaviour come from the
     * base class.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
