/*
 * Shows a selectable vehicle list in which VehicleInfoData fetches the vehicles and reports back
 * through VehicleInfoDataCall. This presenter feeds the result into one VehicleSelectAdapter that
 * it owns for its whole life. The adapter and its click listener are handed to the view before the
 * request goes out. A tap posts the chosen item on the default EventBus and then finishes the
 * hosting activity.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.VehicleSelectAdapter
import com.galtenix.hubuser.ui.shopping.empty.VehicleSelectEmpty
import com.galtenix.hubuser.ui.shopping.event.VehicleSelectEvent
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleInfoBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.VehicleItem
import com.galtenix.hubuser.ui.shopping.mvp.body.VehicleInfoBody
import com.galtenix.hubuser.ui.shopping.mvp.data.VehicleInfoData
import com.galtenix.hubuser.ui.shopping.mvp.view.VehicleSelectView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class VehicleSelectPresenter(owner: LifecycleOwner, val view: VehicleSelectView, val context: Context) : BasePresenter(owner, view, context), VehicleInfoData.VehicleInfoDataCall,BaseQuickAdapter.OnItemClickListener {

    private val vehicleSelectAdapter = VehicleSelectAdapter(null)
    private val vehicleInfoData = VehicleInfoData(this)

    fun getVehicleInfoDataApi(){
        // Wired before the request so the list is clickable as soon as data lands.
        vehicleSelectAdapter.onItemClickListener = this
        view.initVehicleSelectAdapter(vehicleSelectAdapter)
        // A fresh empty body is sent on each call.
        vehicleInfoData.logicRequest(VehicleInfoBody())
    }

    override fun onVehicleInfoDataRequest(data: VehicleInfoBean) {
        view.onVehicleInfoDataRequest()
        vehicleSelectAdapter.setNewData(data.data)
        // Set after the data; a new empty view is created on every response and shown by the
        // adapter when the list is empty.
        vehicleSelectAdapter.emptyView = VehicleSelectEmpty(context)
    }

    override fun onVehicleInfoDataError() {
        view.onVehicleInfoDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(vehicleInfoData.disposable != null){
            list.add(vehicleInfoData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }

    // Hands the chosen vehicle back via EventBus and closes the picker screen
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the adapter's current data, whose items must be VehicleItem; the
        // context must be a BaseActivity or the cast throws.
        EventBus.getDefault().post(VehicleSelectEvent(vehicleSelectAdapter.data[position] as VehicleItem))
        (context as BaseActivity).finish()
    }
}
