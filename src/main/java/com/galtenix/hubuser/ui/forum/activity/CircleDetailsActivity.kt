/*
 * Shows one forum circle, using the first entry of the "list" string-array extra as the circle id
 * for the detail request, both post-list tabs and the edit screen. The presenter loads the details
 * and calls back the on/set methods, which fill the header views or swap in the error layout. That
 * error layout's retry runs the same request again. The activity is registered on the default
 * EventBus from setActivityTitle until onDestroy, so any AddCircleEvent posted meanwhile reloads
 * the details.
 */
package com.galtenix.hubuser.ui.forum.activity

import android.view.View

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.event.AddCircleEvent
import com.galtenix.hubuser.ui.forum.fragment.PostListFragment
import com.galtenix.hubuser.ui.forum.mvp.presnter.CircleDetailsPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.CircleDetailsView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter

import kotlinx.android.synthetic.main.activity_circle_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDetailsActivity :
    BaseActivity(),
    CircleDetailsView,
    To.RetryCallBack{

    /**
     * Tab titles. Their order must match the order fragments are added in initAddDataView, because
     * the tab layout labels pages by index.
     */
    private val titleList = arrayOf("最新发布", "推荐最多")

    private val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    /**
     * Set from the intent in initCircleDetailsData. Reading it before then throws because it is
     * lateinit, and an empty list fails at index 0.
     */
    private lateinit var idList : ArrayList<String>

    override fun getActivityLayout(): Int = R.layout.activity_circle_details

    override fun setActivityTitle() {EventBus.getDefault().register(this)}

    /**
     * Order matters: initCircleDetailsData sets idList, which initAddDataView reads to build the
     * fragments.
     */
    override fun initActivityData() {
        initCircleDetailsData()
        initAddDataView()
        initSetTabDataView()
    }

    /**
     * Runs on the main thread. The event's contents are ignored, and it only triggers a reload of
     * the current circle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getAddCircleEvent(event : AddCircleEvent){
        presenter.getCircleDetailDataApi(idList[0])
    }

    private fun initCircleDetailsData(){
        // The !! throws if the extra is missing.
        idList = intent.getStringArrayListExtra("list")!!
        presenter.getCircleDetailDataApi(idList[0])
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {finish()}
        To.viewClick(follow_btn).subscribe { presenter.followBtnClick() }
    }

    /**
     * Lazy, so it is created on its first use in initCircleDetailsData even though it is declared
     * further down.
     */
    private val presenter : CircleDetailsPresenter by lazy { CircleDetailsPresenter(this,this,this) }

    private fun initAddDataView(){
        // Each fragment gets a type argument plus the circle id. The first page added pairs with
        // the first title.
        pagerAdapter.addFragment(PostListFragment("3",idList[0])) // 最新
        pagerAdapter.addFragment(PostListFragment("2",idList[0])) // 推荐
    }

    private fun initSetTabDataView(){
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, titleList)
        tab_layout.currentTab = 0
    }

    override fun onCircleDetailDataRequest() {
        To.showApiSucceedLayout(content_layout,errorLayout)
    }

    override fun onCircleDetailDataError() {
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }

    override fun setCircleNameAndBg(circleName : String, circlePic : String){
        title_name.text = circleName
        circle_name.text = circleName
        ImageLoad.setImage(circlePic,circle_bg)
    }

    override fun setCircleLogoAndFollow(circleLogo : String, followContent : String, content : String){
        dec_content.text = content
        follow_content.text = followContent
        ImageLoad.setImage(circleLogo,circle_img)
    }

    /**
     * visible is a View visibility constant, passed straight through to the button.
     */
    override fun setCircleFollowView(visible: Int, s: String) {
        follow_btn.text = s
        follow_btn.visibility = visible
    }

    override fun setUserEditCircleView() {
        edit_btn.visibility = View.VISIBLE
        To.viewClick(edit_btn).subscribe {
            To.intentStr(idList[0],AddCircleActivity::class.java)
        }
    }

    /**
     * Invoked from the error layout set up in onCircleDetailDataError, and it repeats the same
     * detail request.
     */
    override fun retryApiClick() {
        presenter.getCircleDetailDataApi(idList[0])
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in setActivityTitle, so the destroyed activity receives no
        // further events.
        EventBus.getDefault().unregister(this)
    }

    override fun dismissLoadingDialog() {}

    override fun showLoadingDialog() {}
}
