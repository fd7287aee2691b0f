/*
 * Hosts the home screen's three tabs (nearby, recommended, follow) in a ViewPager bound to a
 * SlidingTabLayout, opening on the recommended tab. Every tab change, whether by tap or swipe,
 * runs the same two steps. It plays or pauses the recommended video, tells the host MainActivity
 * the new index, and recolors the tab bar and background. Only index 1 gets the dark theme and a
 * running video. Fragment resume and pause also toggle that video, but only while tab 1 is
 * current.
 */
package com.galtenix.hubuser.ui.home.fragment

import android.graphics.Color
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.main.MainActivity
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

class HomeFragment : BaseFragment(), OnTabSelectListener, ViewPager.OnPageChangeListener {
    override fun layoutID(): Int {
        return R.layout.fragment_home
    }

    /**
     * tableLayout标题
     */
    private val titleList = arrayOf("附近", "推荐", "关注")
    /**
     * Kept as a field so the exact instance placed in the pager is the one paused and resumed
     * later.
     */
    private var recommendFragment = RecommendFragment()

    private val pagerAdapter by lazy {
        TabPagerAdapter(childFragmentManager)
    }


    override fun initFragmentData() {
        initAddDataView()
        initSetTabDataView()
    }

    /**
     * Insertion order sets each page index and must match titleList: 0 nearby, 1 recommended, 2
     * follow.
     */
    private fun initAddDataView() {
        pagerAdapter.addFragment(NearbyFragment())
        pagerAdapter.addFragment(recommendFragment)
        pagerAdapter.addFragment(FollowFragment())
    }

    private fun initSetTabDataView() {
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setViewPager(requireView().findViewById(R.id.view_pager), titleList)
        // Set after setViewPager has built the tabs, so index 1 refers to the recommended page.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 1
    }

    override fun setFragmentListener() {
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setOnTabSelectListener(this)
        requireView().findViewById<ViewPager>(R.id.view_pager).setOnPageChangeListener(this)
    }

    override fun setLayoutTitle() {

    }

    override fun onTabSelect(position: Int) {
        setVideoStateData(position)
        setLayoutBackgroundColor(position)
    }

    override fun onTabReselect(position: Int) {

    }

    /**
     * 设置录播停与播放状态
     */
    private fun setVideoStateData(position: Int) {
        //暂停、开启录播
        if (position == 1) {
            recommendFragment.videoResume()
        } else {
            recommendFragment.videoPause()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        setVideoStateData(position)
        setLayoutBackgroundColor(position)
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * 设置tabLayout颜色
     */
    private fun setLayoutBackgroundColor(position: Int) {
        (activity as MainActivity).setHomeCurrentTab(position)
        // Index 1 alone gets the dark theme; for example position 2, after being passed to
        // MainActivity, falls through to the white theme.
        if (position == 1) {
            setRecommendLayout()
        } else {
            setOtherLayout()
        }
    }

    /**
     * 设置tabBar与layout为白色背景
     */
    private fun setOtherLayout() {
        // Light theme: black tab text in both states and a blue indicator on a white background,
        // after which MainActivity adjusts its own layout.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTextUnselectColor(Color.parseColor("#FF000000"))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTextSelectColor(Color.parseColor("#FF000000"))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).indicatorColor = Color.parseColor("#5F9CFF")
        requireView().findViewById<LinearLayout>(R.id.home_layout).setBackgroundResource(R.color.white)
        (activity as MainActivity).setOtherLayout()
        (activity as MainActivity).setHomeLayout()
    }

    /**
     * 设置tabBar与layout为黑色背景
     */
    private fun setRecommendLayout() {
        // Dark theme: white tab text and indicator over a black background.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout)
            .setTextUnselectColor(Color.parseColor("#FFFFFFFF"))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTextSelectColor(Color.parseColor("#FFFFFFFF"))
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).indicatorColor = Color.parseColor("#FFFFFFFF")
        requireView().findViewById<LinearLayout>(R.id.home_layout).setBackgroundResource(R.color.black)
        (activity as MainActivity).setRecommendLayout()
    }

    override fun onResume() {
        super.onResume()
        if (requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab == 1) {
            // Video resumes only if the recommended tab is current and MainActivity reports
            // positionSelect 0; the cast requires this fragment to be hosted by MainActivity.
            if ((activity as MainActivity).positionSelect == 0) {
                recommendFragment.videoResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing checks only the current tab, so leaving the screen while on tab 1 stops the
        // video.
        if (requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab == 1) {
            recommendFragment.videoPause()
        }
    }

}
