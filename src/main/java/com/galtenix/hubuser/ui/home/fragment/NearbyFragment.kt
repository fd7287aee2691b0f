/*
 * Shows the home nearby feed in a two-column grid. Setup asks NearbyPresenter to load data. The
 * NearbyView callback then supplies a refresh helper and an adapter, which are attached to the
 * swipe layout and the RecyclerView. The helper is kept so that it can be released in onDestroy.
 */
package com.galtenix.hubuser.ui.home.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.adapter.NearbyAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.ui.home.mvp.presenter.NearbyPresenter
import com.galtenix.hubuser.ui.home.mvp.view.NearbyView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 * 首页的附近
 */
class NearbyFragment : BaseFragment(), NearbyView {

    override fun layoutID(): Int {
        return R.layout.fragment_nearby
    }

    /**
     * Null until the presenter callback arrives; onDestroy uses ?. so a fragment destroyed before
     * then skips the release.
     */
    private var swipeRefreshUtils: SwipeRefreshUtils<HomeFollowItem>? = null
    /**
     * Built on first use in initFragmentData, with this fragment as both leading arguments.
     */
    private val nearbyPresenter: NearbyPresenter by lazy {
        NearbyPresenter(this, this, mContext)
    }

    override fun initFragmentData() {
        nearbyPresenter.nearbyDataApi()
    }

    override fun setFragmentListener() {
    }

    override fun setLayoutTitle() {
    }

    /**
     * 初始化加载与刷新配置
     */
    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<HomeFollowItem>,
        nearbyAdapter: NearbyAdapter
    ) {
        // Stored before wiring so that onDestroy can later call onDestroy on it.
        this.swipeRefreshUtils = swipeRefreshUtils
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refreshLayout))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = nearbyAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        swipeRefreshUtils?.onDestroy()
    }
}
