/*
 * Shows one store's detail screen: a header filled in by BusinessDetailsPresenter and a three-tab
 * pager of service, commodity and VIP fragments, all keyed by the store id read from the intent
 * extra "str". initActivityData builds the fragments, attaches the pager and then asks the
 * presenter for the details. The presenter answers through the BusinessDetailsView callbacks,
 * which set the logo, the background image or video, address, rating, countdown, collect state and
 * phone button. EventBus is registered in setActivityTitle and unregistered in onDestroy. A
 * CollectEvent or a retry tap reloads the details with the same id, and the video player follows
 * the activity's resume, pause and destroy.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.PhoneUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessDetailsSecondAdapter
import com.galtenix.hubuser.ui.shopping.event.CollectEvent
import com.galtenix.hubuser.ui.shopping.fragment.BusinessCommodityFragment
import com.galtenix.hubuser.ui.shopping.fragment.BusinessServiceFragment
import com.galtenix.hubuser.ui.shopping.fragment.BusinessVipFragment
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessDetailsPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessDetailsView
import com.galtenix.hubuser.ui.shopping.utils.NullVideoController
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.location.NavigationBean
import com.galtenix.hubuser.utils.location.NavigationDialog
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions
import com.galtenix.hubuser.utils.tab.TabPagerAdapter
import kotlinx.android.synthetic.main.activity_business_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 商家详情
 */

class BusinessDetailsActivity : BaseActivity(), BusinessDetailsView, To.RetryCallBack {

    private val navigationDialog = NavigationDialog()
    private val fragmentList = arrayListOf<Fragment>()

    /**
     * Titles are matched to fragmentList by position (service, commodity, VIP), so both must keep
     * the same order and length.
     */
    private val titleList = arrayOf("服务", "商品", "vip专区")

    private val pagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager)
    }

    /**
     * Lazy, so the intent is read on first use; if the extra is absent this is null and the !! at
     * each use throws.
     */
    private val strId by lazy {
        intent.getStringExtra("str")
    }

    private val presenter by lazy {
        BusinessDetailsPresenter(this, this, this)
    }

    /**
     * Registration here is paired with the unregister in onDestroy; without it getCollectEvent
     * would never be called.
     */
    override fun setActivityTitle() {
        EventBus.getDefault().register(this)
    }

    /**
     * Fragments must exist before initPagerViewData, which hands the whole list to the adapter at
     * once.
     */
    override fun initActivityData() {
        addFragmentData()

        initPagerViewData()

        presenter.getBusinessDetailsDataApi(strId!!)
    }

    private fun addFragmentData() {
        fragmentList.add(BusinessServiceFragment(strId!!))
        fragmentList.add(BusinessCommodityFragment(strId!!))
        fragmentList.add(BusinessVipFragment(strId!!))
    }

    private fun initPagerViewData() {
        pagerAdapter.addFragmentAll(fragmentList)
        view_pager.adapter = pagerAdapter
        // Called after the adapter is set so the tab strip can read the pager's pages.
        tab_layout.setViewPager(view_pager, titleList)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {
            finish()
        }
        To.viewClick(collect_btn).subscribe {
            presenter.collectClick()
        }
    }

    override fun onBusinessDetailsDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onBusinessDetailsDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun setBgAndImagePicView(storePic: String, storeLogo: String, storeVideo: String?) {
        ImageLoad.setImage(storeLogo, image_pic)

        // A null, empty or whitespace-only video URL keeps the static storePic background; any
        // other value hides it and plays the video instead.
        if (storeVideo.isNullOrBlank()) {
            playerView.visibility = View.GONE
            image_bg.visibility = View.VISIBLE
            ImageLoad.setImage(storePic, image_bg)
        } else {
            image_bg.visibility = View.GONE
            playerView.visibility = View.VISIBLE
            playerViewInit(storeVideo)
        }
    }

    /**
     * Playback loops and starts at once; onPause and onResume below pause and resume it, and
     * onDestroy releases it.
     */
    private fun playerViewInit(storeVideo: String?) {
        playerView.setUrl(storeVideo)
        val controller = NullVideoController(context)
        playerView.setVideoController(controller)
        playerView.setLooping(true)// 设置循环播放
        playerView.start()// 开始播放

    }

    override fun setStoreStateAndTimeView(s: String) {
        state_view.text = s
    }

    override fun setAddressView(address: String, distance: String, la: String, lo: String) {
        address_text.text = address

        // For example, a distance of "1.2km" is shown as "距离你1.2km".
        distance_text.text = "距离你$distance"

        val navigationBean = NavigationBean(la, lo, address)

        // The click handler captures the bean built from this call's la, lo and address.
        To.viewClick(navigation_btn).subscribe {
            showNavigationDialog(navigationBean)
        }
    }

    private fun showNavigationDialog(navigationBean: NavigationBean) {
        navigationDialog.setNavigationData(navigationBean)
        navigationDialog.show(this)
    }

    override fun setOrderNumberView(s: String) {
        order_number.text = s
    }

    /**
     * The same value drives the stars and the label; 4.5f fills four and a half stars and shows
     * "4.5".
     */
    override fun setStoreScoreNumberView(praise: Float) {
        rating_bar.rating = praise
        commit_number.text = praise.toString()
    }

    override fun setBusinessDetailsSecondAdapter(businessDetailsSecondAdapter: BusinessDetailsSecondAdapter) {
        recycler_view.adapter = businessDetailsSecondAdapter
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun setTimeDataView(string2Millis: Long) {
        time_view.setEndTime(string2Millis)
    }

    /**
     * The value is passed straight to View visibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    override fun setTimeLayout(visible: Int) {
        second_layout.visibility = visible
    }

    override fun setStoreNameView(storeName: String) {
        name_view.text = storeName
    }

    /**
     * true puts ic_sjsc_true above the collect button's text, false puts ic_sjsc_false there.
     */
    override fun setUserCollectStoreInfoView(icSjscFalse: Boolean) {
        val drawable =
            if (icSjscFalse) resources.getDrawable(R.mipmap.ic_sjsc_true) else resources.getDrawable(
                R.mipmap.ic_sjsc_false
            )
        collect_btn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    override fun setStorePhoneView(phone: String) {
        // The call is placed only from the success callback of UserPermissions.callPhone.
        To.viewClick(phone_btn).subscribe {
            UserPermissions.callPhone(this,
                object : UserPermissions.MemoryReadPermissionsFace {
                    override fun requestPermissionsFaceSucceed() {
                        PhoneUtils.call(phone)
                    }

                })
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Invoked from the error layout set up in onBusinessDetailsDataError; it reloads with the same
     * store id.
     */
    override fun retryApiClick() {
        presenter.getBusinessDetailsDataApi(strId!!)
    }

    /**
     * Delivered on the main thread because the reload ends in view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCollectEvent(event: CollectEvent) {
        presenter.getBusinessDetailsDataApi(strId!!)
    }

    /**
     * Stops the countdown, frees the player and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        time_view.onDestroy()
        playerView.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        playerView.resume()
    }

    override fun onPause() {
        super.onPause()
        playerView.pause()
    }

    override fun getActivityLayout(): Int =
        R.layout.activity_business_details
}
