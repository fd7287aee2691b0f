package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.MessageFansAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansItem
import com.galtenix.hubuser.ui.user.mvp.presenter.MessageFansPresenter
import com.galtenix.hubuser.ui.user.mvp.view.MessageFansView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/** 新增粉丝消息 */
class MessageFansFragment : BaseFragment(), MessageFansView {

    /**
     * Built lazily with this fragment twice and mContext, so the presenter is created on the first
     * data request.
     */
    private val presenter by lazy { MessageFansPresenter(this, this, mContext) }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getMessageFansDataApi()
    }

    override fun layoutID() = R.layout.fragment_message_fans

    override fun setLayoutTitle() {
    }

    /**
     * 初始化下拉刷新和列表
     *
     * @param swipeRefreshUtils
     */
    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MessageFansItem>, messageFansAdapter: MessageFansAdapter) {
        // Both views are looked up by id on each call, so the layout must contain recycler_view
        // and swipe_refresh.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = messageFansAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    /**
     * Pairs with showLoadingDialog and calls the base class dismissLoading.
     */
    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
