/*
 * Lets the user pick a place from a map and a search list, then hands the choice to EventBus and
 * closes. Three paths start point-of-interest searches through doSearchQuery: the cached
 * location's address on start, each edit of the search box, and the end of a camera move, which
 * searches within 50 km of the new centre. Each search records itself in lastQuery, and
 * onPoiSearched shows only the response to that latest query. Tapping a list row moves the camera
 * and marker there; the row's selection button posts the item.
 */
package com.galtenix.hubuser.utils.location

import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.event.ShoppingEvent
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_poi.*
import org.greenrobot.eventbus.EventBus

class PoiActivity : BaseActivity(), PoiSearch.OnPoiSearchListener, TextWatcher,
    BaseQuickAdapter.OnItemClickListener, AMap.OnMyLocationChangeListener, PoiAdapter.PoiAdapterCall,
    AMap.OnMapClickListener, AMap.OnCameraChangeListener {

    /**
     * Assigned in initAMapData, which must run before any camera or marker call.
     */
    private lateinit var aMap: AMap
    /**
     * Read from the launching intent on first use; only whether it is null matters, choosing the
     * event type in onSelectionBtnClick.
     */
    private val str: String? by lazy { intent.getStringExtra("str") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(savedInstanceState)
    }

    private val poiAdapter = PoiAdapter(null)
    // The most recently started query. Responses to older queries are ignored.
    private var lastQuery: PoiSearch.Query? = null
    // Set when a list item moves the camera, so the finished move keeps the item and its results.
    private var skipCameraSearch = false
    override fun getActivityLayout(): Int = R.layout.activity_poi

    override fun setActivityTitle() {
        title_content.text = "选择地址"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Map setup comes first because initMapLocation moves the camera and adds a marker through
        // aMap.
        initAMapData()
        initPoiAdapter()
        runOnUiThread {
            initMapLocation()
        }
    }

    private fun initMapLocation() {
        // With no cached location the screen stays at zoom 12 with an empty list.
        val aMapLocation = LocationUtils.getAMapLocation() ?: return
        user_location.text = "当前的位置：${aMapLocation.province}${aMapLocation.city}${aMapLocation.aoiName}"
        doSearchQuery("${aMapLocation.province}${aMapLocation.city}${aMapLocation.aoiName}", 1, null)
        updateLocation(aMapLocation.latitude, aMapLocation.longitude)
        markerLocation(aMapLocation.latitude, aMapLocation.longitude,
            "${aMapLocation.province}${aMapLocation.city}${aMapLocation.aoiName}")
    }

    /**
     * Builds the camera as target, zoom 14, tilt 0 and bearing 30 degrees, then jumps there
     * without animation.
     */
    private fun updateLocation(latitude: Double, longitude: Double) {
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                LatLng(latitude, longitude),
                14f,
                0f,
                30f
            )
        )
        aMap.moveCamera(cameraUpdate)
    }

    private fun markerLocation(latitude: Double, longitude: Double, content: String) {
        // Clearing first removes every earlier marker, so only the new one remains.
        aMap.clear()
        //构造标记
        val options = MarkerOptions().apply {
            icon(BitmapDescriptorFactory.defaultMarker(210.0f))
            position(LatLng(latitude, longitude))
            title("位置信息")
            snippet(content)
            draggable(true)
        }
        val mark = aMap.addMarker(options)
        //展示默认信息窗
        mark.showInfoWindow()
    }

    private fun initPoiAdapter() {
        poiAdapter.setPoiAdapterCall(this)
        poiAdapter.onItemClickListener = this
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = poiAdapter
    }

    private fun initAMapData() {
        aMap = mapView.map
        aMap.setOnCameraChangeListener(this)
        aMap.setOnMyLocationChangeListener(this)
        aMap.setMyLocationType(1)
        aMap.setOnMapClickListener(this)
        // Start at zoom 12; updateLocation later switches to 14 once a location is known.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f)) //缩放为12
    }

    override fun clickListener() {
        input_content.addTextChangedListener(this)

        To.viewClick(return_view).subscribe {
            finish()
        }

        To.viewClick(this_location).subscribe {
            thisLocationClick()
        }
    }

    private fun thisLocationClick() {
        val aMapLocation = LocationUtils.getAMapLocation() ?: return
        updateLocation(aMapLocation.latitude, aMapLocation.longitude)
        markerLocation(aMapLocation.latitude, aMapLocation.longitude,
            "${aMapLocation.province}${aMapLocation.city}${aMapLocation.aoiName}"
        )
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        // The flag is consumed by exactly one finished move, so the next user drag searches again.
        if (skipCameraSearch) {
            skipCameraSearch = false
            return
        }
        markerLocation(
            cameraPosition.target.latitude,
            cameraPosition.target.longitude,
            "当前的位置"
        )
        // An empty keyword plus a 50 km bound around the map centre lists places near wherever the
        // camera stopped.
        doSearchQuery(
            "", 1, LatLonPoint(
                cameraPosition.target.latitude,
                cameraPosition.target.longitude
            )
        )
    }

    override fun onMyLocationChange(location: Location) {
    }

    private fun doSearchQuery(
        content: String,
        currentPage: Int,
        counterpoint: LatLonPoint?
    ) {
        val query = PoiSearch.Query(content, "")
        query.pageSize = 20//设置每页最多返回多少条poiItem
        query.pageNum = currentPage//设置查询页码
        // Recorded before starting, since the async callback compares its query against this
        // field; every call supersedes the one before.
        lastQuery = query
        val poiSearch = PoiSearch(this, query)
        if (counterpoint != null) {
            // Radius is in metres: 50000 is a 50 km circle around the point.
            poiSearch.bound = PoiSearch.SearchBound(counterpoint, 50000, true)
        }
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Every keystroke starts a fresh page-1 search; clearing the box falls back to the cached
     * location's address, or does nothing without one.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isEmpty()) {
            val aMapLocation = LocationUtils.getAMapLocation() ?: return
            doSearchQuery(
                "${aMapLocation.province}${aMapLocation.city}${aMapLocation.aoiName}",
                1, null
            )
        } else {
            doSearchQuery(s.toString(), 1, null)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onPoiSearched(result: PoiResult?, code: Int) {
        // A null result leaves the current list untouched; the result code is not inspected.
        if (result == null) return
        // Example: typing "ab" starts a query for "a" then one for "ab"; if the "a" response
        // arrives last, lastQuery is the "ab" query and that stale list is discarded.
        if (result.query != lastQuery) return
        // The response to the latest query replaces the whole list.
        poiAdapter.setNewData(result.pois)
        poiAdapter.notifyDataSetChanged()
    }

    override fun onPoiItemSearched(poiItem: PoiItem, code: Int) {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = poiAdapter.data[position]
        // Must be set before updateLocation, whose move ends in onCameraChangeFinish.
        skipCameraSearch = true
        updateLocation(item.latLonPoint.latitude, item.latLonPoint.longitude)
        // The marker is labelled with the row's province, city and district names joined without
        // separators.
        markerLocation(
            item.latLonPoint.latitude, item.latLonPoint.longitude,
            item.provinceName + item.cityName + item.adName
        )

    }

    override fun onResume() {
        super.onResume()
        // Map view lifecycle calls mirror the activity's so the map pauses, resumes and is
        // destroyed along with it.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onMapClick(latlng: LatLng) {
    }

    override fun onSelectionBtnClick(item: PoiItem) {
        // Without a "str" extra a PoiEvent is posted; any non-null extra posts a ShoppingEvent
        // carrying the same item instead.
        if (str == null) EventBus.getDefault().post(PoiEvent(item))
        else EventBus.getDefault().post(ShoppingEvent(item))
        finish()
    }
}
