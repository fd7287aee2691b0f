/*
 * Loads the user's vehicle list into a VehicleAdapter and opens AddVehicleActivity for a tapped
 * entry. getVehicleInfoDataApi attaches the click listener, hands the adapter to the view and only
 * then starts the request, so the reply fills an adapter the view already shows. VehicleInfoData
 * reports back through the two callbacks below.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.activity.AddVehicleActivity
import com.galtenix.hubuser.ui.shopping.empty.VehicleSelectEmpty
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleInfoBean
import com.galtenix.hubuser.ui.shopping.mvp.body.VehicleInfoBody
import com.galtenix.hubuser.ui.shopping.mvp.data.VehicleInfoData
import com.galtenix.hubuser.ui.user.adapter.VehicleAdapter
import com.galtenix.hubuser.ui.user.mvp.view.VehicleView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class VehiclePresenter(owner: LifecycleOwner, val view: VehicleView, val context: Context):
    BasePresenter(owner, view, context),
    VehicleInfoData.VehicleInfoDataCall,
    BaseQuickAdapter.OnItemClickListener
{

    // Created with no data; rows arrive only through setNewData on a successful reply.
    private val vehicleAdapter = VehicleAdapter(null)
    private val vehicleInfoData = VehicleInfoData(this)

    override fun presenterDestroy() {}

    fun getVehicleInfoDataApi() {
        vehicleAdapter.setOnItemClickListener(this)
        view.initVehicleAdapter(vehicleAdapter)
        vehicleInfoData.logicRequest(VehicleInfoBody())
    }

    override fun onVehicleInfoDataRequest(data: VehicleInfoBean) {
        view.onVehicleInfoDataRequest()
        vehicleAdapter.setNewData(data.data)
        // The empty view is set after the data, so nothing marks the list as empty until a reply
        // has come back.
        vehicleAdapter.setEmptyView(VehicleSelectEmpty(context))
    }

    override fun onVehicleInfoDataError() {
        view.onVehicleInfoDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        vehicleInfoData.disposable?.let { list.add(it) }
    }

    // 接口回调
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads the row by position from this presenter's own adapter and ignores the adapter
        // argument.
        val item = vehicleAdapter.data[position]
        To.intentStr("onItemClick", item, AddVehicleActivity::class.java)
    }

}
