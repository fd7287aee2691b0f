/*
 * Shows recommended shops in a two-column grid, loaded from the device location. The fragment
 * registers itself for location results, and when a fix arrives it writes the coordinates into the
 * presenter's request body as strings and asks for the shop data. The presenter is created lazily
 * with this fragment as its view and passes the adapter back through initSwipeRefreshUtils.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.amap.api.location.AMapLocation
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.shopping.adapter.ShopBestAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.HomeShopBestPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.HomeShopBestView
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import kotlinx.android.synthetic.main.fragment_home_shop_best.*

/**
 *  Des: 首页推荐最佳店铺fragment
 */
class HomeShopBestFragment : BaseFragment(), HomeShopBestView, LocationOneUtils.LocationUtilsCall {

    private var locationOneUtils = LocationOneUtils()

    private val presenter: HomeShopBestPresenter by lazy {
        HomeShopBestPresenter(this, this, mContext)
    }

    override fun layoutID(): Int = R.layout.fragment_home_shop_best

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {

    }

    override fun setFragmentListener() {
        // onLocationSuccess is the only place in this class that requests shop data, so nothing
        // loads until this callback reports a location.
        locationOneUtils.setLocationUtilsCall(this)
    }

    override fun onLocationSuccess(it: AMapLocation) {
        // Both coordinates are written to the body before getShopBestDataApi is called, so the
        // request is made with the current location.
        presenter.getBody().longitude = it.longitude.toString()
        presenter.getBody().latitude = it.latitude.toString()
        presenter.getShopBestDataApi()
    }

    override fun onLocationFail() {

    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ShopBestItem>,
        shopBestAdapter: ShopBestAdapter
    ) {
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        recycler_view.adapter = shopBestAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

}
