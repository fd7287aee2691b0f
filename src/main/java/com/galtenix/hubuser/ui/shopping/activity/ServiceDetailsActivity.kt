/*
 * Shows one service of a store. initActivityData asks ServiceDetailsPresenter for it, and the
 * presenter's ServiceDetailsView callbacks fill the banner, store, rating, opening state, address,
 * price and comment list. Two callbacks also store state the buttons depend on: setServiceIdView
 * sets serviceId for booking, door service and comments, and setAddressView sets navigationBean
 * for the navigation dialog. Taps made before these arrive do nothing. A failed load shows
 * errorLayout, whose retry repeats the request.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentBannerAdapter
import com.galtenix.hubuser.ui.shopping.mvp.presenter.ServiceDetailsPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.ServiceDetailsView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.location.NavigationBean
import com.galtenix.hubuser.utils.location.NavigationDialog
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_service_details.*

import java.util.ArrayList

/**
 * @description 服务详情
 * Opened from a store's service list with the service id under "str"; leads on to booking at the
 * store, door service and the service's comments.
 */
class ServiceDetailsActivity : BaseActivity(), ServiceDetailsView, To.RetryCallBack {

    //服务ID
    private val strId by lazy { intent.getStringExtra("str") }

    /**
     * Created on first use, and this activity is passed for all three constructor arguments.
     */
    private val presenter by lazy { ServiceDetailsPresenter(this, this, this) }

    /**
     * A single dialog is reused for every navigation tap, and each tap loads the latest store
     * location into it first.
     */
    private val navigationDialog = NavigationDialog()

    /**
     * Set by setServiceIdView once the details have loaded; the booking, door service and comment
     * buttons do nothing before that.
     */
    private var serviceId: String? = null

    //门店位置，导航用
    private var navigationBean: NavigationBean? = null

    override fun getActivityLayout(): Int = R.layout.activity_service_details

    override fun setActivityTitle() {
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // strId!! requires the "str" extra; a missing extra throws here.
        presenter.getServiceDetailsDataApi(strId!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        // The presenter handles the tap; the icon changes only when setUserCollectStoreInfoView is
        // called.
        To.viewClick(collect_btn).subscribe { presenter.collectClick() }
        To.viewClick(more_btn).subscribe {
            // While serviceId is still null, before the details load, the tap is ignored.
            serviceId?.let { To.intentStr(it, ServiceCommentActivity::class.java) }
        }
        To.viewClick(booking_btn).subscribe {
            serviceId?.let { To.intentStr(it, BookingActivity::class.java) }
        }
        To.viewClick(door_btn).subscribe {
            serviceId?.let { To.intentStr(it, DoorServiceActivity::class.java) }
        }
        To.viewClick(navigation_btn).subscribe {
            // Opens only once setAddressView has stored a location, and it always shows the newest
            // store coordinates and address.
            navigationBean?.let {
                navigationDialog.setNavigationData(it)
                navigationDialog.show(this)
            }
        }
    }

    override fun onServiceDetailsDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onServiceDetailsDataError() {
        // This activity is passed as the To.RetryCallBack, so a retry from the error layout
        // reaches retryApiClick.
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun setServiceDetailsBannerView(data: ArrayList<String>) {
        initConvenientBanner(banner_view as ConvenientBanner<String>, data)
    }

    private fun initConvenientBanner(convenientBanner: ConvenientBanner<String>, bannerList: ArrayList<String>) {
        // Pages advance every 5000 ms, and a tap opens the image viewer on the full list at that
        // position.
        convenientBanner.setPages(CBViewHolderCreator<ServiceCommentBannerAdapter> { ServiceCommentBannerAdapter() }, bannerList)
            .setPageIndicator(intArrayOf(R.drawable.shape_point_unfocused, R.drawable.shape_point_focused))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .startTurning(5_000)
            .setOnItemClickListener { position -> To.intentImage(bannerList, position) }
    }

    override fun setServiceIdView(estoreId: String, maintenance_release_status: String) {
        // The first argument becomes serviceId, the id handed to the booking, door service and
        // comment screens; the second argument is not read here.
        serviceId = estoreId
    }

    override fun setStoreNameAndLogoView(storeName: String, storeLogo: String) {
        store_name.text = storeName
        ImageLoad.setImage(storeLogo, store_logo)
    }

    override fun setServiceNameAndOrderView(serviceName: String, monthNumber: String) {
        service_name.text = serviceName
        order_number.text = monthNumber
    }

    override fun setStoreScoreNumberView(number: Float) {
        rating_bar.rating = number
        // The raw float is shown as text, so a rating of 4.5 reads "4.5" and 4.0 reads "4.0".
        commit_number.text = "$number"
    }

    /**
     * stateTime is the store's serviceStatus ("1" open); endTime is the ready-made label with the
     * state and opening hours.
     */
    override fun setStoreStateAndTimeView(stateTime: String, endTime: String) {
        // Only "1" gets the yellow open style; any other value gets the grey style, and the label
        // is endTime either way.
        if ("1" == stateTime) {
            state_view.setBackgroundResource(R.drawable.shape_gradient_yellow_35)
            state_view.setTextColor(Color.parseColor("#333333"))
        } else {
            state_view.setBackgroundResource(R.drawable.shape_gradient_hi_35)
            state_view.setTextColor(Color.parseColor("#999999"))
        }
        state_view.text = endTime
    }

    /**
     * True shows the ic_sjsc_true icon above the button text, false ic_sjsc_false.
     */
    override fun setUserCollectStoreInfoView(isAttention: Boolean) {
        val drawable = if (isAttention)
            resources.getDrawable(R.mipmap.ic_sjsc_true)
        else
            resources.getDrawable(R.mipmap.ic_sjsc_false)
        // The drawable goes above the text, and its intrinsic bounds size it, so no setBounds call
        // is needed.
        collect_btn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    override fun setAddressView(address: String, distance: String, storeLat: String, storeLon: String) {
        address_text.text = address
        distance_text.text = distance

        // The coordinates are kept as the strings received; the navigation button reads this bean.
        navigationBean = NavigationBean(storeLat, storeLon, address)
    }

    override fun setServiceContentAndTypePrice(content: String, serviceType: String, price: String) {
        content_text.text = content
        matter_text.text = serviceType
        price_text.text = price
    }

    override fun setServiceCommentAdapter(adapter: ServiceCommentAdapter) {
        // Uses a vertical LinearLayoutManager; the adapter arrives ready-made from the presenter.
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Repeats the details request with the same id as the first load.
        presenter.getServiceDetailsDataApi(strId!!)
    }
}
