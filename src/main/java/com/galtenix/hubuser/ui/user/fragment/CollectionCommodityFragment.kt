/*
 * Loads CollectUserCommodityItem records through the presenter when initFragmentData runs, and
 * shows them in a pull-to-refresh list. initSwipeRefreshUtils receives the SwipeRefreshUtils and
 * adapter and binds them to swipe_refresh and recycler_view. Loading-dialog callbacks pass through
 * to BaseFragment.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.CollectionCommodityAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityItem
import com.galtenix.hubuser.ui.user.mvp.presenter.CollectionCommodityPresenter
import com.galtenix.hubuser.ui.user.mvp.view.CollectionCommodityView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 * Function : 商品类型
 */
class CollectionCommodityFragment: BaseFragment(), CollectionCommodityView {

    /**
     * Created on first access and captures mContext at that moment; the fragment is passed as both
     * of the first two arguments.
     */
    private val presenter: CollectionCommodityPresenter by lazy { CollectionCommodityPresenter(this, this, mContext) }

    override fun layoutID(): Int {
        return R.layout.fragment_collection_commodity
    }

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {

    }

    override fun initFragmentData() {
        presenter.getCollectUserCommodityDataApi()
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CollectUserCommodityItem>,
        collectionCommodityAdapter: CollectionCommodityAdapter
    ) {
        // view!! throws if the fragment has no view, so this must run after the view is created
        // and before it is destroyed.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = collectionCommodityAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
