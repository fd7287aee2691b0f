package com.galtenix.hubuser.ui.forum.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.push.PushMessageEvent
import com.galtenix.hubuser.ui.forum.activity.ForumSearchActivity
import com.galtenix.hubuser.ui.user.activity.MessageActivity
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 交流论坛
 */
class ForumFragment : BaseFragment() {



    override fun layoutID(): Int {
        return R.layout.fragment_forum
    }

    /**
     * Registration is needed for the push event below. It must run once per instance, or EventBus
     * rejects it.
     */
    override fun setLayoutTitle() {
        //注册eventBus
        EventBus.getDefault().register(this)
    }

    override fun initFragmentData() {
        //初始化视图数据
        initAddDataView()
        //设置视图数据
        initSetTabDataView()
    }

    //监听方法
    override fun setFragmentListener() {
        //搜索
        To.viewClick(requireView().findViewById<ImageView>(R.id.search_view)).subscribe {
            To.intentA(ForumSearchActivity::class.java)
        }
        To.viewClick(requireView().findViewById<RelativeLayout>(R.id.msg_img_layout)).subscribe {
            msgImgClick()
        }
    }

    //推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun getPushCustomEvent(event: PushMessageEvent) {
        // A push message shows the unread dot. This runs on the main thread because it changes
        // view visibility.
        requireView().findViewById<View>(R.id.msg_tip).visibility = View.VISIBLE
    }

    /**
     * The dot is cleared before opening messages, so it stays hidden until the next push.
     */
    private fun msgImgClick(){
        requireView().findViewById<View>(R.id.msg_tip).visibility = View.GONE
        To.intentA(MessageActivity::class.java)
    }

    //fragment数组
    private val pagerAdapter by lazy { TabPagerAdapter(childFragmentManager) }
    /**
     * Titles pair by index with the pages added in initAddDataView: 0 圈子 → CircleFragment, 1 资讯 →
     * RealFragment.
     */
    private val titleList = arrayOf("圈子","资讯")
    //初始化所需视图
    private fun initAddDataView() {
        // Add order must match titleList.
        pagerAdapter.addFragment(CircleFragment())
        pagerAdapter.addFragment(RealFragment())
    }
    //设置tabLayout，viewPage
    private fun initSetTabDataView() {
        // The pager needs its adapter before setViewPager binds the tabs to its pages.
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        //绑定tab
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById(R.id.view_pager), titleList)
        // Opens on the first tab, 圈子.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).currentTab = 0
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
