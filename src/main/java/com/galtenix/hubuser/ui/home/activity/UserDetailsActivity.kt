/*
 * Profile screen for a user: on start it asks the presenter for the user's details, and the
 * presenter pushes each field back through the UserDetailsView setters. A failed load swaps
 * content_layout for an error layout whose retry action calls retryApiClick, which repeats the
 * same request; a successful load restores the content. The tab pager for the user's videos and
 * posts is built only when the presenter calls initTabDataLayoutView. Follow state flows both
 * ways: the follow button goes to the presenter, and an UpVideoEvent from EventBus feeds an
 * updated follow value back in. That is why the activity registers in setActivityTitle and
 * unregisters in onDestroy.
 */
package com.galtenix.hubuser.ui.home.activity

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.event.UpVideoEvent
import com.galtenix.hubuser.ui.home.fragment.UserDetailsPostFragment
import com.galtenix.hubuser.ui.home.fragment.UserDetailsVideoFragment
import com.galtenix.hubuser.ui.home.mvp.presenter.UserDetailsPresenter
import com.galtenix.hubuser.ui.home.mvp.view.UserDetailsView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageSelectItem
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.img.SelectPicDialog
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_user_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户详情界面
 */
class UserDetailsActivity : BaseActivity(), UserDetailsView, To.RetryCallBack, ImageSelectUtils.CameraCallBack, SelectPicDialog.SelectPicDialogCallBack {

    /**
     * Tab titles are matched to pages by position, so their order must follow the order in which
     * initAddFragment adds fragments: videos first, then posts.
     */
    private val titleList = arrayOf("小视频", "帖子")
    private val selectPicDialog = SelectPicDialog()
    /**
     * Created on first camera or gallery use; the picked image comes back through cameraResult.
     */
    private val imageSelectUtils by lazy { ImageSelectUtils(this, null, this) }
    private val presenter by lazy { UserDetailsPresenter(this, this, this) }
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager) }

    override fun getActivityLayout(): Int = R.layout.activity_user_details

    override fun setActivityTitle() {
        EventBus.getDefault().register(this)
    }

    override fun initActivityData() {
        presenter.userDetailsDataApi()
    }

    private fun initAddFragment() {
        pagerAdapter.addFragment(UserDetailsVideoFragment())
        pagerAdapter.addFragment(UserDetailsPostFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpVideoEvent(event: UpVideoEvent) {
        // The event's follow value must be non-null here; the presenter updates its follow state
        // from it.
        presenter.setUserFollowData(event.follow!!)
    }

    override fun clickListener() {
        To.viewClick(follow_btn).subscribe { followBtnClick() }
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(user_bg_img).subscribe { userBgClick() }
    }

    override fun cameraClick() {
        // Camera and gallery both use the 3x1 cropping variants before the result reaches
        // cameraResult.
        imageSelectUtils.openCameraCut3x1()
    }

    override fun photoClick() {
        imageSelectUtils.openPhotoCut3x1()
    }

    override fun cameraResult(result: List<ImageSelectItem>) {
        // Only the first selected image is used, and it is shown locally in the background view
        // without being sent anywhere by this code.
        val path = result[0].imageString
        ImageLoad.setImage(path, user_bg_img)
    }

    private fun userBgClick() {
    }

    private fun followBtnClick() {
        presenter.followBtnClick()
    }

    /**
     * Exposes the loaded user's id; it stays null until the presenter holds user info.
     */
    val userId_2: String?
        get() = presenter.userInfo?.id

    override fun onUserDetailsDataError() {
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }

    override fun onUserDetailsDataRequest() {
        To.showApiSucceedLayout(content_layout,errorLayout)
    }

    override fun initTabDataLayoutView() {
        initAddFragment()
        initSetTabDataView()
    }

    override fun setUserNameView(userName: String) {
        user_name.text = userName
    }

    override fun setUserPicView(userHead: String) {
        ImageLoad.setImage(userHead, user_pic)
    }

    override fun setUserFollowNumberView(followNum: String) {
        follow_number.text = followNum
    }

    override fun setUserFansNumberView(fansNum: String) {
        fans_number.text = fansNum
    }

    override fun setUserLikesNumberView(praiseNum: String) {
        likes_number.text = praiseNum
    }

    override fun setUserInfoView(s: String) {
        user_info.text = s
    }

    override fun setUserSignView(s: String) {
        user_sign.text = s
    }

    override fun setUserBgImageView(backgroundPic: String) {
        ImageLoad.setImage(backgroundPic, user_bg_img)
    }

    override fun userFollowView(s: String) {
        follow_btn.text = s
    }

    override fun setFollowViewGone(gone: Int) {
        // The argument goes straight into View.visibility, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        follow_btn.visibility = gone
    }

    private fun initSetTabDataView() {
        // The adapter is set after both fragments are added, so the tab layout bound next creates
        // one tab per title.
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager, titleList)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.userDetailsDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
