/*
 * VIP tab for one business, laid out like the commodity tab. initFragmentData asks
 * BusinessVipPresenter for type data under the stored id. setTabAndPagerDataView then fills a
 * TabPagerAdapter, built on the child fragment manager, with the returned fragments and binds the
 * tab layout to the pager using the titles.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessVipPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessVip
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.fragment_business_vip.*

class BusinessVipFragment() : BaseFragment(),
    BusinessVip {

    // Use this overload; a fragment created directly with the no-argument constructor has no "id",
    // and reading id throws.
    constructor(id: String) : this() {
        arguments = Bundle().apply { putString("id", id) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val id by lazy { requireArguments().getString("id")!! }

    private val pagerAdapter by lazy {
        TabPagerAdapter(childFragmentManager)
    }

    private val presenter by lazy {
        BusinessVipPresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_business_vip
    }

    override fun setFragmentListener() {
    }

    override fun setLayoutTitle() {
    }

    override fun initFragmentData() {
        presenter.getCommodityTypeDataApi(id)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun setTabAndPagerDataView(
        title: ArrayList<String>,
        fragmentList: ArrayList<Fragment>
    ) {
        pagerAdapter.addFragmentAll(fragmentList)
        // The adapter is attached before tab_layout is bound, so the pager already holds its pages
        // at that moment.
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager,title.toTypedArray())
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
