/*
 * Presents the user's comments in three tabs, video, posts and news, each backed by its own
 * fragment in a ViewPager. initActivityData first fills the pager adapter and then binds the pager
 * to the tab layout. Because of this, the order of the fragments must match the order of
 * titleList.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.fragment.UserCommentPostFragment
import com.galtenix.hubuser.ui.user.fragment.UserCommentRealFragment
import com.galtenix.hubuser.ui.user.fragment.UserCommentVideoFragment
import com.galtenix.hubuser.utils.other.To.viewClick
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_user_comment.*

/**
 * @Description 我的评论
 */
class UserCommentActivity : BaseActivity() {

    // Tab 标题集合
    private val titleList = arrayOf(
        "视频", "帖子", "资讯")

    // Pager 适配器
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun setActivityTitle() {
        title_content.text = "我的评论"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_user_comment
    }

    override fun initActivityData() {
        initAddDataView()
        initSetTabDataView()
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
    }

    /**
     * 设置 pager 适配器数据
     */
    private fun initAddDataView() {
        // The order of these calls fixes the page index: 0 is video, 1 is posts and 2 is news,
        // which lines up with titleList.
        pagerAdapter.addFragment(UserCommentVideoFragment())
        pagerAdapter.addFragment(UserCommentPostFragment())
        pagerAdapter.addFragment(UserCommentRealFragment())
    }

    /**
     *  添加tab相关数据
     */
    private fun initSetTabDataView() {
        // The adapter is set before setViewPager so the tab layout sees all three pages, and
        // currentTab = 0 then selects the video tab.
        view_pager.apply { adapter = pagerAdapter }
        tab_layout.apply { setViewPager(view_pager, titleList) }
        tab_layout.apply { currentTab = 0 }
    }

}
