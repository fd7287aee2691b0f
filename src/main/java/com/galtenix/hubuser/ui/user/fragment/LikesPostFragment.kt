/*
 * Loads LikesPostItem records through the presenter and lists them in a pull-to-refresh
 * RecyclerView. It also listens on the default EventBus, so any PostDetailsEvent reloads the list.
 * Registration happens in setLayoutTitle and unregistration in onDestroy, so events arrive only
 * between those two calls.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.forum.event.PostDetailsEvent
import com.galtenix.hubuser.ui.user.adapter.LikesPostAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostItem
import com.galtenix.hubuser.ui.user.mvp.presenter.LikesPostPresenter
import com.galtenix.hubuser.ui.user.mvp.view.LikesPostView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikesPostFragment: BaseFragment(), LikesPostView {

    private val presenter: LikesPostPresenter by lazy { LikesPostPresenter(this, this, mContext) }

    override fun layoutID(): Int {
        return R.layout.fragment_likes_post
    }

    override fun setLayoutTitle() {
        // EventBus throws if the same subscriber registers twice, so this hook must run only once
        // before onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun setFragmentListener() {

    }

    override fun initFragmentData() {
        presenter.getLikesPostDataApi()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<LikesPostItem>, likesPostAdapter: LikesPostAdapter) {
        // view!! throws without a created view, so this must run while the fragment's view exists.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = likesPostAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Function : 刷新列表信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPostDetailsEvent(event: PostDetailsEvent) {
        // Runs on the main thread; the event's contents are ignored and the whole list is
        // requested again.
        presenter.getLikesPostDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
