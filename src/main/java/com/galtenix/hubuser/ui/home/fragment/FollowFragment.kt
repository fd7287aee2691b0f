/*
 * Shows the home follow feed in a two-column grid and reloads it when follow state changes. On
 * setup the fragment subscribes to EventBus and asks FollowPresenter to load data. A refresh
 * helper and adapter then come back through the FollowView callback, which wires them to this
 * fragment's views. UpVideoEvent posts tagged with layout type "1" trigger a refresh, and the
 * subscription stays in place until onDestroy.
 */
package com.galtenix.hubuser.ui.home.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.adapter.HomeFollowAdapter
import com.galtenix.hubuser.ui.home.event.UpVideoEvent
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.presenter.FollowPresenter
import com.galtenix.hubuser.ui.home.mvp.view.FollowView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowFragment : BaseFragment(), FollowView {
    override fun layoutID(): Int {
        return R.layout.fragment_follow
    }

    /**
     * Created on first access in initFragmentData, receiving this fragment for both leading
     * arguments plus mContext.
     */
    private val followPresenter: FollowPresenter by lazy {
        FollowPresenter(this, this, mContext)
    }

    override fun initFragmentData() {
        EventBus.getDefault().register(this)
        followPresenter.getHomeFollowDataApi()
    }

    override fun setFragmentListener() {
    }

    /**
     * 初始化刷新加载工具类
     */
    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<HomeFollowItem>,
        homeFollowAdapter: HomeFollowAdapter
    ) {
        // Uses requireView, so this callback must arrive after the view exists, otherwise it
        // throws.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refreshLayout))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = homeFollowAdapter
    }

    override fun setLayoutTitle() {

    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * 关注状态变化时刷新首页关注列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpVideoEvent(event: UpVideoEvent) {
        // Only type "1" refreshes the list; any other layout type is ignored here.
        when (event.layoutType) {
            "1" -> followPresenter.onRefresh()
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
