package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.adapter.IntegralContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralListItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.IntegralContentPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import kotlinx.android.synthetic.main.fragment_integral_content.*

/**
 *  Des: 积分商城内容fragment
 */
class IntegralContentFragment() : BaseFragment(),
    IntegralContentView {

    constructor(contentId: String) : this() {
        arguments = Bundle().apply { putString("contentId", contentId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val contentId by lazy { requireArguments().getString("contentId")!! }
    private val presenter: IntegralContentPresenter by lazy {
        IntegralContentPresenter(this, this, mContext)
    }

    override fun layoutID(): Int = R.layout.fragment_integral_content

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {
        // The list loads once, for the contentId it was created with; the fragment has no
        // listener that reloads it with another id.
        presenter.getIntegralContentDataApi(contentId)
    }

    override fun setFragmentListener() {

    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<IntegralListItem>,
        integralContentAdapter: IntegralContentAdapter
    ) {
        // Pull-to-refresh is bound to swipe_refresh before the adapter is attached.
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        // Items are shown two per row.
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = integralContentAdapter

    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
