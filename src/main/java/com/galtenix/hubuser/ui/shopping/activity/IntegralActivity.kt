/*
 * Shows the points-mall screen. The presenter loads the category data when the screen opens and
 * again on retry. It then calls back into this activity to switch between the content and error
 * layouts, show or hide loading, and fill the tab strip and pager with titles and fragments.
 */
package com.galtenix.hubuser.ui.shopping.activity

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.mvp.presenter.IntegralPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_integral.*

/**
 * 积分商城页面
 */
class IntegralActivity : BaseActivity(),
    IntegralView, To.RetryCallBack {

    override fun getActivityLayout(): Int {
        return R.layout.activity_integral
    }

    // Created lazily, so the presenter is first built when initActivityData asks for data.
    private val presenter: IntegralPresenter by lazy { IntegralPresenter(this, this, this) }

    private val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun setActivityTitle() {
        title_content.text = "积分商城"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    /**加载页面数据*/
    override fun initActivityData() {
        presenter.getIntegralTypeDataApi()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {

            finish()

        }
    }

    override fun onIntegralTypeDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onIntegralTypeDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    // Fragments go into the adapter before it is attached, and the title array is bound to the
    // pager by position, so titles and fragments must come in the same order.
    override fun setTabAndPagerDataView(title: ArrayList<String>,
                                        fragmentList: ArrayList<Fragment>) {
        pagerAdapter.addFragmentAll(fragmentList)
        view_pager.adapter = pagerAdapter
        //绑定
        tab_layout.setViewPager(view_pager, title.toTypedArray())
    }

    // Called from the error layout, because this activity is passed as the retry callback in
    // onIntegralTypeDataError; it repeats the first request.
    override fun retryApiClick() {
        presenter.getIntegralTypeDataApi()
    }
}
