/*
 * Shows the user's saved shops and saved goods as two swipeable tabs. initActivityData first fills
 * TabPagerAdapter with one fragment per tab, then binds that adapter to the ViewPager and the
 * SlidingTabLayout. This order matters, because the tab strip takes its pages from the adapter.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.fragment.CollectionCommodityFragment
import com.galtenix.hubuser.ui.user.fragment.CollectionShopFragment
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

class CollectionActivity : BaseActivity() {

    /**
     * Titles pair with pages by index: entry 0 labels CollectionShopFragment and entry 1 labels
     * CollectionCommodityFragment, so reorder both together.
     */
    private val titleList = arrayOf("收藏的店铺", "收藏的商品")

    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun initActivityData() {
        initAddDataView()
        initSetTabDataView()
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "我的收藏"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
    }

    override fun getActivityLayout(): Int = R.layout.activity_collection

    /**
     * 添加ViewPage子项的布局
     */
    private fun initAddDataView() {
        pagerAdapter.addFragment(CollectionShopFragment())
        pagerAdapter.addFragment(CollectionCommodityFragment())
    }

    /**
     * tab添加数据和点击事件
     */
    private fun initSetTabDataView() {
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.view_pager), titleList)
        // Opens on the first tab, the saved-shops page.
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }

}
