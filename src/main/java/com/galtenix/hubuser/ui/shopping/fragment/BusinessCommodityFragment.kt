/*
 * Commodity tab for one business, identified by an id string. initFragmentData asks
 * BusinessCommodityPresenter for that id's commodity types. The presenter receives this fragment
 * as its BusinessCommodityView, and those methods below are its way back in: they show and dismiss
 * the loading dialog, and setTabAndPagerDataView hands over tab titles and one child fragment per
 * page. The pages go into a TabPagerAdapter built on the child fragment manager, and the tab
 * layout is then bound to the pager.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessCommodityPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessCommodityView
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.fragment_business_commodity.*

class BusinessCommodityFragment() : BaseFragment(),
    BusinessCommodityView {

    // The no-argument constructor exists for system re-creation; a fragment built with it directly
    // has no "id", and the first read of id throws.
    constructor(id: String) : this() {
        arguments = Bundle().apply { putString("id", id) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val id by lazy { requireArguments().getString("id")!! }

    private val pagerAdapter by lazy {
        TabPagerAdapter(childFragmentManager)
    }

    private val presenter by lazy {
        BusinessCommodityPresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_business_commodity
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

    override fun onCommodityTypeDataRequest() {
    }

    override fun onCommodityTypeDataError() {
    }

    override fun setTabAndPagerDataView(
        title: ArrayList<String>,
        fragmentList: ArrayList<Fragment>
    ) {
        pagerAdapter.addFragmentAll(fragmentList)
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager,title.toTypedArray())
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
