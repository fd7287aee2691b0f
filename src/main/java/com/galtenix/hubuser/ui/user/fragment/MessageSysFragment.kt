package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.mvp.bean.MessageSys
import com.galtenix.hubuser.ui.user.adapter.MessageSysAdapter
import com.galtenix.hubuser.ui.user.mvp.presenter.MessageSysPresenter
import com.galtenix.hubuser.ui.user.mvp.view.MessageSysView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/** 系统消息 */
class MessageSysFragment : BaseFragment(), MessageSysView {

    /**
     * The lazy delegate defers building the presenter, and reading mContext, until
     * initFragmentData runs.
     */
    private val presenter by lazy { MessageSysPresenter(this, this, mContext) }

    override fun setFragmentListener() {
    }

    override fun initFragmentData() {
        presenter.getMessageDataApi()
    }

    override fun layoutID() = R.layout.fragment_message_sys

    override fun setLayoutTitle() {
    }

    /**
     * 初始化下拉刷新和列表
     *
     * @param swipeRefreshUtils
     */
    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MessageSys>, messageSysAdapter: MessageSysAdapter) {
        // The adapter passed in here is the one the presenter owns, so list updates flow from the
        // presenter.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = messageSysAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
    }

    override fun showLoadingDialog() {
        // Forwards to the base class loading helper.
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
