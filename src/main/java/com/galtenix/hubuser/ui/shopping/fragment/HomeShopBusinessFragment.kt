/*
 * Lists businesses and lets the user filter them by service type, score, distance or a chosen
 * location. The fragment registers with EventBus when the layout title is set, receives PoiEvent
 * location picks until onDestroy unregisters it, and loads the adapter, service types and a first
 * type query in initFragmentData. The service types the presenter returns fill a popup. Picking an
 * entry from that popup, tapping a sort button or receiving a location each calls
 * getBusinessListDataApi with an optional type id and a code string.
 */
package com.galtenix.hubuser.ui.shopping.fragment

import android.graphics.Color
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListItem
import com.galtenix.hubuser.ui.shopping.adapter.BusinessListAdapter
import com.galtenix.hubuser.ui.shopping.dialog.TypePopupWindow
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessListPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessListView
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_home_shop_business.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Des: 展示店铺fragment
 */
class HomeShopBusinessFragment : BaseFragment(), BusinessListView,TypePopupWindow.TypePopupWindowCall {
    /**
     * Lazy, so the popup is built when it is first shown or when service-type data first reaches
     * it.
     */
    private val typePopupWindow: TypePopupWindow by lazy {
        TypePopupWindow(mContext)
    }
    private val presenter: BusinessListPresenter by lazy {
        BusinessListPresenter(this, this, mContext)
    }

    override fun layoutID(): Int = R.layout.fragment_home_shop_business

    override fun setLayoutTitle() {
        // Pairs with the unregister in onDestroy, and getPoiEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this)
    }

    override fun initFragmentData() {
        // The adapter is set up first, before either data request is made.
        presenter.initAdapterView()
        presenter.getServiceTypeDataApi()
        presenter.getTypeApiData(null, 0)
    }

    override fun setFragmentListener() {
        To.viewClick(score_btn).subscribe {
            scoreClick()
        }
        To.viewClick(type_text).subscribe {
            showPopupWindow()
        }
        To.viewClick(distance_btn).subscribe {
            distanceClick()
        }
    }

    private fun showPopupWindow() {
        typePopupWindow.setOutSideDismiss(true)
        typePopupWindow.setBackgroundColor(Color.TRANSPARENT)
        // The popup opens anchored to type_text, aligned to its bottom and left side, and a tap
        // outside it closes it.
        typePopupWindow.setPopupGravity(Gravity.BOTTOM or Gravity.LEFT)
        typePopupWindow.showPopupWindow(type_text)
    }

    private fun distanceClick() {
        // Distance passes "2", score passes "3", and a location or type choice passes "1". Null
        // leaves out the type id.
        presenter.getBusinessListDataApi(null, "2")
    }

    private fun scoreClick() {
        presenter.getBusinessListDataApi(null, "3")
    }

    /**
     * Delivered on the main thread, so the text view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: PoiEvent){
        poi_text.text = event.poiItem.cityName
        presenter.body.latitude = event.poiItem.latLonPoint.latitude
        presenter.body.longitude = event.poiItem.latLonPoint.longitude
        // The new coordinates are put into the body before the list is requested again.
        presenter.getBusinessListDataApi(null, "1")
    }


    override fun setTypeTextView(serviceName: String) {
        type_text.text = serviceName
    }

    override fun onServiceTypeDataRequest() {

    }

    override fun onServiceTypeDataError() {

    }

    override fun setTypeDataListView(data: List<ServiceTypeItem>) {
        // The cast needs the presenter to supply an ArrayList, because any other List type throws
        // ClassCastException.
        typePopupWindow.setTypePopupWindowCall(this, data as ArrayList<ServiceTypeItem>)
    }

    override fun onSelectClick(selectItem: ServiceTypeItem) {
        type_text.text = selectItem.serviceName
        // The chosen type's id is sent as a string, together with code "1".
        presenter.getBusinessListDataApi(selectItem.id.toString(), "1")
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<BusinessListItem>,
        businessListAdapter: BusinessListAdapter
    ) {
        // The refresh helper is bound to swipe_refresh before the list gets its layout manager and
        // adapter.
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.adapter = businessListAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
