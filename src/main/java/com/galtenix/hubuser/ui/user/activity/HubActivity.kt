/*
 * Loads a hub list for the string passed in the "str" extra and sends the device's coordinates
 * with it. The steps run in a chain: a location-permission request, then a location callback, then
 * the presenter call. The presenter answers through the HubView methods, which switch between the
 * content and error layouts and supply the list adapter.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.adapter.HubAdapter
import com.galtenix.hubuser.ui.user.mvp.presenter.HubPresenter
import com.galtenix.hubuser.ui.user.mvp.view.HubView
import com.galtenix.hubuser.utils.location.LocationOneUtils
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.UserPermissions

//轮毂管理
class HubActivity :BaseActivity(),HubView,
    To.RetryCallBack,UserPermissions.MemoryReadPermissionsFace, LocationOneUtils.LocationUtilsCall{

    /**
     * Read once, on first use; the !! at each call site throws if the activity was started without
     * this extra.
     */
    private val str by lazy{intent.getStringExtra("str")}

    private var locationOneUtils = LocationOneUtils()

    override fun getActivityLayout(): Int {
        return R.layout.activity_hub
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text="轮毂管理"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Nothing is loaded here; the list request waits for the permission and then a location
        // fix.
        UserPermissions.locationPermissions(this,this)
    }

    override fun requestPermissionsFaceSucceed() {
        // Registering this activity as the callback is what later leads to onLocationSuccess or
        // onLocationFail.
        locationOneUtils.setLocationUtilsCall(this)
    }

    override fun onLocationSuccess(it: AMapLocation) {
        // Both coordinates are written into the body before getHubListApi is called, so that call
        // sees this fix.
        presenter.getBody().latitude=it.latitude
        presenter.getBody().longitude=it.longitude
        presenter.getHubListApi(str!!)
    }

    /**
     * Left empty, so a failed location issues no list request and shows no error layout.
     */
    override fun onLocationFail() {
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe{
            finish()
        }
    }

    override fun onHubListDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    override fun onHubListDataError() {
        To.showApiErrorLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    override fun initHubAdapterView(hubAdapter: HubAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter=hubAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager=LinearLayoutManager(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Retry reuses the coordinates already stored in the body and does not wait for a new
        // location.
        presenter.getHubListApi(str!!)
    }

    /**
     * Being lazy, the presenter is built on its first access, in onLocationSuccess or
     * retryApiClick.
     */
    private val presenter by lazy { HubPresenter(this,this,this) }

    override fun onDestroy() {
        super.onDestroy()
        locationOneUtils.onDestroy()
    }
}
