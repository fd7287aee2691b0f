/*
 * Shows a two-column grid of store products for one ContentId. The id and type of that ContentId
 * are copied into the presenter's body, and then the content request is made. The presenter calls
 * back with a SwipeRefreshUtils and an adapter, which are bound to the refresh layout and the
 * recycler.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.adapter.VipContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ContentId
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreProduct
import com.galtenix.hubuser.ui.shopping.mvp.presenter.VipContentPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.VipContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

class VipContentFragment() : BaseFragment(),
    VipContentView {

    /**
     * Stores the ContentId in the arguments. The no-argument constructor is kept so that the
     * system can re-create the fragment.
     */
    constructor(contentId: ContentId) : this() {
        arguments = Bundle().apply { putSerializable("contentId", contentId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val contentId by lazy { requireArguments().getSerializable("contentId") as ContentId }

    /**
     * Created lazily, so that mContext is read on first use.
     */
    private val presenter by lazy { VipContentPresenter(this, this, mContext) }

    override fun initFragmentData() {
        // Reading contentId requires that the fragment was built with the ContentId constructor.
        // Without it, requireArguments throws.
        presenter.body.id = contentId.id
        presenter.body.type = contentId.type
        presenter.getMoreContentApi()
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<StoreProduct>, moreContentAdapter: VipContentAdapter
    ) {
        // SwipeRefreshUtils is attached to the swipe layout, while the adapter is attached to the
        // recycler directly.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refresh))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = moreContentAdapter
        // The grid shows two products per row.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            GridLayoutManager(mContext, 2)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun layoutID(): Int {
        return R.layout.fragment_more
    }

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {

    }
}
