/*
 * Two-column grid of shop content for a ContentId that loads only once a location fix arrives.
 * setLayoutTitle registers this fragment as the LocationOneUtils callback. onLocationSuccess
 * copies the content id, the type and the coordinates into the presenter's body, then requests the
 * content. Through initFansSwipeRefreshUtils the presenter supplies the SwipeRefreshUtils and
 * MoreContentAdapter that get bound to the layout. initFragmentData starts nothing, so without a
 * successful location no request is ever made.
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
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessShopDetailsPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessShopDetailsView
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_more.*

class BusinessShopDetailsFragment() : BaseFragment(),
    BusinessShopDetailsView,LocationOneUtils.LocationUtilsCall  {

    constructor(contentId: ContentId) : this() {
        arguments = Bundle().apply { putSerializable("contentId", contentId) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val contentId by lazy { requireArguments().getSerializable("contentId") as ContentId }

    private var locationOneUtils = LocationOneUtils()

    private val presenter by lazy {
        BusinessShopDetailsPresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_more
    }

    override fun setFragmentListener() {
    }

    override fun setLayoutTitle() {
        locationOneUtils.setLocationUtilsCall(this)
    }

    override fun initFragmentData() {
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun onLocationSuccess(it: AMapLocation)  {
        // The body is filled before getMoreContentApi is called. Coordinates go in as
        // Double.toString text, so 116.4 becomes "116.4". Each later fix overwrites these fields
        // and requests again.
        presenter.body.id = contentId.id
        presenter.body.longitude = it.longitude.toString()
        presenter.body.latitude = it.latitude.toString()
        presenter.body.type = contentId.type
        presenter.getMoreContentApi()
    }

    // A failed fix is ignored, which leaves the grid empty.
    override fun onLocationFail() {
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ShopBestItem>,
        moreContentAdapter: MoreContentAdapter
    ) {

        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.adapter = moreContentAdapter

        recycler_view.layoutManager = GridLayoutManager(
            mContext,
            2
        )
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
