/*
 * Shows the user's likes in three swipeable tabs, one fragment each for videos, posts and news.
 * initActivityData first fills the lazily created TabPagerAdapter through initAddDataView, then
 * initSetTabDataView attaches it to view_pager and binds the tab strip with titleList. Pages must
 * exist before the tabs are linked, which is why the two steps run in that order.
 */
package com.galtenix.hubuser.ui.user.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.fragment.LikesPostFragment
import com.galtenix.hubuser.ui.user.fragment.LikesRealFragment
import com.galtenix.hubuser.ui.user.fragment.LikesVideoFragment
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

import kotlinx.android.synthetic.main.activity_user_likes.*

/*
 * 我的点赞页面
 */

class UserLikesActivity : BaseActivity() {

    //title
    private val titleList = arrayOf("视频", "帖子", "资讯")
    //viewPage适配器
    private val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun getActivityLayout(): Int {
        return R.layout.activity_user_likes
    }

    override fun setActivityTitle() {
        title_content.text = "我的点赞"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        //初始化添加数据
        initAddDataView()
        //初始化设置tab和viewPage
        initSetTabDataView()
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {
            finish()
        }
    }

    /*
     * fun initAddDataView()  初始化添加数据
     */
    private fun initAddDataView() {
        // Fragments are added in the same order as titleList, so page 0 pairs with the first
        // title. Adding or reordering a page means changing both lists together.
        pagerAdapter.addFragment(LikesVideoFragment())
        pagerAdapter.addFragment(LikesPostFragment())
        pagerAdapter.addFragment(LikesRealFragment())
    }

    /*
     * fun initSetTabDataView()  初始化设置tab和viewPage
     */
    private fun initSetTabDataView() {
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, titleList)
        // Opens on the first tab (videos) each time the page is set up.
        tab_layout.currentTab = 0
    }
}
