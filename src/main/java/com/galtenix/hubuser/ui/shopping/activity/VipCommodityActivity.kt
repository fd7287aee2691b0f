/*
 * Builds a tabbed VIP area for the id in the "str" intent extra. VipCommodityPresenter loads the
 * commodity types for that id. On success, the view callback supplies tab titles and one fragment
 * per tab; these fill a ViewPager through TabPagerAdapter, and a SlidingTabLayout mirrors them. On
 * failure, errorLayout replaces content_layout, and a retry repeats the same request.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.mvp.presenter.VipCommodityPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.VipCommodityView
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import java.util.ArrayList

class VipCommodityActivity : BaseActivity(), VipCommodityView, To.RetryCallBack {

    private val id by lazy { intent.getStringExtra("str") }

    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) } //Tab和Viewpager的适配器

    private val presenter: VipCommodityPresenter by lazy { VipCommodityPresenter(this, this, this) }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text="VIP专区"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // With no "str" extra, no request is made, rather than throwing.
        id?.let { presenter.getCommodityTypeDataApi(it) }
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view))
            .subscribe {
                finish()
            }
    }

    override fun getActivityLayout() = R.layout.activity_vip_commodity

    override fun onCommodityTypeDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout))
    }

    override fun onCommodityTypeDataError() {
        To.showApiErrorLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout),this)
    }

    override fun setTabAndPagerDataView(
        title: ArrayList<String>,
        fragmentList: ArrayList<Fragment>,
    ) {
        // Titles are matched to fragments by index, so title and fragmentList need the same order
        // and size; the pager gets its adapter before the tab strip is bound to it.
        pagerAdapter.addFragmentAll(fragmentList)
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById(R.id.view_pager),title.toTypedArray())
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        id?.let { presenter.getCommodityTypeDataApi(it) }
    }

}
