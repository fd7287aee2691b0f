/*
 * Loads CollectShopItem records via the presenter in initFragmentData and lists them.
 * initSwipeRefreshUtils attaches the supplied SwipeRefreshUtils to swipe_refresh, and the
 * CollectionShopAdapter with a LinearLayoutManager to recycler_view. Loading-dialog callbacks
 * forward to BaseFragment.
 */
package com.galtenix.hubuser.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.user.adapter.CollectionShopAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopItem
import com.galtenix.hubuser.ui.user.mvp.presenter.CollectionShopPresenter
import com.galtenix.hubuser.ui.user.mvp.view.CollectionShopView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

class CollectionShopFragment: BaseFragment(), CollectionShopView {

    /**
     * Lazily built, so the presenter and the mContext it captures come into being at the first use
     * of this property.
     */
    private val presenter: CollectionShopPresenter by lazy { CollectionShopPresenter(this, this, mContext) }

    override fun layoutID(): Int {
        return R.layout.fragment_collection_shop
    }

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {

    }

    override fun initFragmentData() {
        presenter.getCollectShopDataApi()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<CollectShopItem>, collectionShopAdapter: CollectionShopAdapter) {
        // Needs a created view: view!! throws a NullPointerException if this is called before
        // onCreateView or after onDestroyView.
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = collectionShopAdapter
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
