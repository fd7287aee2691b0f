/*
 * Shows followed users and followed circles as two swipeable tabs. initActivityData first adds one
 * fragment per tab to TabPagerAdapter, then attaches that adapter to the ViewPager and links the
 * SlidingTabLayout to the pager with the title array. Keep that order so the tab strip finds its
 * pages.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.fragment.FollowCircleFragment
import com.galtenix.hubuser.ui.user.fragment.FollowUserFragment
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

class FollowActivity : BaseActivity() {

    /**
     * Titles pair by index with the fragments added in initAddDataView: 0 is FollowUserFragment
     * and 1 is FollowCircleFragment.
     */
    private val titleList = arrayOf("关注的用户", "关注的圈子")

    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun initActivityData() {
        initAddDataView()
        initSetTabDataView()
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "我的关注"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
    }

    override fun getActivityLayout(): Int = R.layout.activity_follow

    /**
     * 添加ViewPage子项的布局
     */
    private fun initAddDataView() {
        pagerAdapter.addFragment(FollowUserFragment())
        pagerAdapter.addFragment(FollowCircleFragment())
    }

    /**
     * tab添加数据和点击事件
     */
    private fun initSetTabDataView() {
        // The adapter goes on before setViewPager, so the tab layout sees both pages when it
        // builds its tabs.
        findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.view_pager), titleList)
        findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }

}
