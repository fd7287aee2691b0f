/*
 * Hosts a tabbed screen whose tab titles and pages come from a presenter request, which starts
 * when the fragment data is initialised. The presenter answers through the view callbacks: success
 * shows the content layout, and failure shows an error layout whose retry repeats the same
 * request. The title and fragment lists are then bound to the pager and the tab strip.
 */
package com.galtenix.hubuser.ui.forum.fragment

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleBean
import com.galtenix.hubuser.ui.forum.mvp.presnter.RealPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.RealView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.fragment_real.*

class RealFragment : BaseFragment(), RealView, To.RetryCallBack {

    // Built lazily, so the presenter is created on its first use by initFragmentData or a retry.
    private val realPresenter by lazy {
        RealPresenter(this, this, mContext)
    }
    private val pagerAdapter by lazy {
        TabPagerAdapter(childFragmentManager)
    }

    override fun initFragmentData() {
        realPresenter.getRealTitleDataApi()
    }

    override fun layoutID() = R.layout.fragment_real

    override fun setLayoutTitle() {

    }

    override fun setFragmentListener() {

    }

    override fun onRealTitleDataRequest(data: RealTitleBean) {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onRealTitleDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    // The adapter is set on the pager before the tab strip is attached to that pager.
    override fun setTitleDataViewPager(tileList: ArrayList<String>, fragmentList: ArrayList<Fragment>) {
        pagerAdapter.addFragmentAll(fragmentList)
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, tileList.toTypedArray())
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    // Repeats the initial request, so a retry goes through the same success and error callbacks.
    override fun retryApiClick() {
        realPresenter.getRealTitleDataApi()
    }



}
