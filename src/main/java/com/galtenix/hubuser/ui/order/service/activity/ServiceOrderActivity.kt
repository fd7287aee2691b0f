/*
 * Shows service orders split into seven tabs. Each tab is a ServiceOrderAll fragment built with a
 * status code. Pages are matched to titles purely by position, so titleList and the addFragment
 * calls must stay in the same order.
 */
package com.galtenix.hubuser.ui.order.service.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.service.fragment.ServiceOrderAll
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_service_order.*

//服务订单
class ServiceOrderActivity : BaseActivity() {
    //标题
    private val titleList = arrayOf("全部","待付款","待服务","服务中","待评价","退款","已完成")
    //适配器
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }
    override fun getActivityLayout(): Int {
        return R.layout.activity_service_order
    }

    override fun setActivityTitle() {
        title_content.text = "服务订单"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Pages are added first so the adapter already holds all seven when it is attached to the
        // pager and the tab strip is built from it.
        initAddDataView()
        initSetTabDataView()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
    }

    //加载fragment
    private fun initAddDataView() {
        pagerAdapter.addFragment(ServiceOrderAll("0"))
        pagerAdapter.addFragment(ServiceOrderAll("1"))
        pagerAdapter.addFragment(ServiceOrderAll("2"))
        pagerAdapter.addFragment(ServiceOrderAll("3"))
        pagerAdapter.addFragment(ServiceOrderAll("4"))
        // The status codes are not contiguous: the sixth tab, 退款, passes "6" and the last, 已完成,
        // passes "9".
        pagerAdapter.addFragment(ServiceOrderAll("6"))
        pagerAdapter.addFragment(ServiceOrderAll("9"))
    }

    //设置tab与ViewPager
    private fun initSetTabDataView() {
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, titleList)
        tab_layout.currentTab = 0
    }
}
