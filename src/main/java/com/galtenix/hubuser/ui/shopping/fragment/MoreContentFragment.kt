/*
 * Shows a two-column grid of more content of one kind, chosen by the ContentId the fragment was
 * built with and loaded from the device location. The ContentId is stored in the arguments and
 * read lazily. The fragment registers for location results when the layout title is set. On a
 * location fix it fills the presenter's body and calls getMoreContentApi.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.location.AMapLocation
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.adapter.MoreContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ContentId
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.MoreContentPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.MoreContentView
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import kotlinx.android.synthetic.main.fragment_more.*

/**
 *  Des: 更多内容fragment
 */
class MoreContentFragment() : BaseFragment(),
    MoreContentView, LocationOneUtils.LocationUtilsCall {

    // putSerializable requires ContentId to be Serializable so it can be stored in the Bundle.
    constructor(contentId: ContentId) : this() {
        arguments = Bundle().apply { putSerializable("contentId", contentId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val contentId by lazy { requireArguments().getSerializable("contentId") as ContentId }

    private var locationOneUtils = LocationOneUtils()

    override fun layoutID(): Int = R.layout.fragment_more

    private val presenter: MoreContentPresenter by lazy {
        MoreContentPresenter(this, this, mContext)
    }

    override fun setLayoutTitle() {
        // Registering here, rather than in setFragmentListener, sets up location results as soon
        // as the layout title is set.
        locationOneUtils.setLocationUtilsCall(this)
    }

    // Longitude, latitude and contentId.type must all be in the body before
    // getMoreContentApi. The coordinates are sent as strings.
    override fun onLocationSuccess(it: AMapLocation) {
        presenter.getBody().longitude = it.longitude.toString()
        presenter.getBody().latitude = it.latitude.toString()
        // This is the first read of contentId. With the no-argument constructor and no arguments,
        // requireArguments throws IllegalStateException. A missing key makes the cast fail.
        presenter.getBody().type = contentId.type
        presenter.getMoreContentApi()
    }

    override fun onLocationFail() {

    }

    override fun initFragmentData() {

    }

    override fun setFragmentListener() {

    }


    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ShopBestItem>,
        moreContentAdapter: MoreContentAdapter
    ) {
        // The refresh helper is bound to swipe_refresh before the adapter and grid are attached.
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.adapter = moreContentAdapter
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
