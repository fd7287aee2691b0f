/*
 * Shows a list of businesses that the user can filter by service type, search by keyword, re-sort
 * by score or distance, and move to another picked place. setActivityTitle registers with EventBus
 * and starts location. initActivityData then has BusinessListPresenter build the adapter, load the
 * service types and load the list for the type and index sent in the intent. Each filter change
 * writes into presenter.body or passes arguments to getBusinessListDataApi, and the presenter
 * answers through the BusinessListView callbacks. A picked place comes back as a PoiEvent, and
 * onDestroy unregisters from EventBus.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.graphics.Color
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListItem
import com.galtenix.hubuser.ui.shopping.adapter.BusinessListAdapter
import com.galtenix.hubuser.ui.shopping.dialog.TypePopupWindow
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.BusinessListPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessListView
import com.galtenix.hubuser.utils.location.LocationUtils
import com.galtenix.hubuser.utils.location.PoiActivity
import com.galtenix.hubuser.utils.location.PoiEvent
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_business_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessListActivity : BaseActivity(), BusinessListView, To.RetryCallBack,
    TypePopupWindow.TypePopupWindowCall {
    /**
     * Built once, on first use. setTypeDataListView fills this instance and showPopupWindow shows
     * it, so its selection callback reaches onSelectClick.
     */
    private val typePopupWindow by lazy { TypePopupWindow(context) }

    /**
     * Read from the "index" extra, and 0 when that extra is absent.
     */
    private val position by lazy {
        intent.getIntExtra("index", 0)
    }
    private val presenter by lazy {
        BusinessListPresenter(
            this,
            this,
            this
        )
    }
    /**
     * Null when no "bean" extra was sent, and handed to getTypeApiData as it is.
     */
    private val typeService by lazy {
        intent.getSerializableExtra("bean") as HomeShoppingInfo?
    }

    override fun setActivityTitle() {
        // Must be paired with the unregister in onDestroy, otherwise EventBus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this)
        LocationUtils.startLocation()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_business_list
    }

    override fun initActivityData() {
        presenter.initAdapterView()
        presenter.getServiceTypeDataApi()
        presenter.getTypeApiData(typeService, position)
        // Uses the last known location. If there is none yet, the ?. call yields null and the
        // label stays blank until a PoiEvent arrives.
        poi_text.text = LocationUtils.getAMapLocation()?.city
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(score_btn).subscribe {
            scoreClick()
        }
        To.viewClick(search_view).subscribe {
            searchClick()
        }
        To.viewClick(distance_btn).subscribe {
            distanceClick()
        }
        To.viewClick(type_text).subscribe {
            showPopupWindow()
        }
        To.viewClick(poi_text).subscribe {
            To.intentA(PoiActivity::class.java)
        }
    }

    private fun searchClick() {
        // The trimmed keyword is stored in presenter.body rather than passed as an argument, so it
        // stays there for later sort and place requests too.
        presenter.body.keyWord = input_content.text.toString().trim()
        presenter.getBusinessListDataApi(null, "1")
    }

    /**
     * EventBus delivers this on the main thread, so the label can be set directly. The new
     * coordinates go into presenter.body before the list reloads with no type id and the same "1"
     * argument that search uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPoiEvent(event: PoiEvent) {
        poi_text.text = event.poiItem.cityName
        presenter.body.latitude = event.poiItem.latLonPoint.latitude
        presenter.body.longitude = event.poiItem.latLonPoint.longitude
        presenter.getBusinessListDataApi(null, "1")
    }

    /**
     * Score reloads with "3" and distance with "2". Both pass null as the type id.
     */
    private fun scoreClick() {
        presenter.getBusinessListDataApi(null, "3")
    }


    private fun distanceClick() {
        presenter.getBusinessListDataApi(null, "2")
    }

    private fun showPopupWindow() {
        typePopupWindow.setOutSideDismiss(true)
        typePopupWindow.setBackgroundColor(Color.TRANSPARENT)
        // Places the popup below type_text, aligned to its left side.
        typePopupWindow.setPopupGravity(Gravity.BOTTOM or Gravity.LEFT)
        typePopupWindow.showPopupWindow(type_text)
    }

    override fun onSelectClick(selectItem: ServiceTypeItem) {
        type_text.text = selectItem.serviceName
        // The chosen type's id is passed as a string, together with "1", the same second argument
        // that search and place changes use.
        presenter.getBusinessListDataApi(selectItem.id.toString(), "1")
    }

    override fun setTypeDataListView(data: List<ServiceTypeItem>) {
        typePopupWindow.setTypePopupWindowCall(this, data as ArrayList<ServiceTypeItem>)
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<BusinessListItem>,
        businessListAdapter: BusinessListAdapter
    ) {
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = businessListAdapter
    }

    override fun setTypeTextView(serviceName: String) {
        type_text.text = serviceName
    }

    override fun onServiceTypeDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onServiceTypeDataError() {
        // Passes this activity as the retry callback, so a retry from the error layout runs
        // retryApiClick.
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }


    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Repeats only the service type request, not the business list.
     */
    override fun retryApiClick() {
        presenter.getServiceTypeDataApi()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
