/*
 * Drives adding and deleting a vehicle for AddVehicleView, each through its own data object that
 * reports back to this presenter through the matching callback interface. The view fills the
 * public body and then calls sendVehicleInfoApi. A successful add posts VehicleUpEvent on the
 * default EventBus before telling the view. A delete reuses one DelTruckBody, shows a one-button
 * dialog on success and posts VehicleEvent, and dismissing that dialog finishes the hosting
 * activity. Loading state is forwarded to the view, and both requests' disposables are handed back
 * through addDisposableList.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.login.event.VehicleEvent
import com.galtenix.hubuser.ui.login.mvp.bean.AddVehicleBean
import com.galtenix.hubuser.ui.login.mvp.bean.DelTruckBean
import com.galtenix.hubuser.ui.login.mvp.body.AddVehicleBody
import com.galtenix.hubuser.ui.login.mvp.body.DelTruckBody
import com.galtenix.hubuser.ui.login.mvp.data.AddVehicleData
import com.galtenix.hubuser.ui.login.mvp.data.DelTruckData
import com.galtenix.hubuser.ui.login.mvp.view.AddVehicleView
import com.galtenix.hubuser.ui.shopping.event.VehicleUpEvent

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class AddVehiclePresenter(
    owner: LifecycleOwner, val view: AddVehicleView, val context: Context
) : BasePresenter(owner, view, context),
    AddVehicleData.AddVehicleDataCall,
    DelTruckData.DelTruckDataCall,
    AppOneDialog.AppToastDialogCall {

    /**
     * Filled by the view before sendVehicleInfoApi, which sends this same instance as it stands.
     */
    val body = AddVehicleBody()
    private val addVehicleData: AddVehicleData = AddVehicleData(this)
    private val delTruckBody = DelTruckBody()
    private val delTruckData: DelTruckData = DelTruckData(this)

    /**
     * 发送添加车辆请求
     */
    fun sendVehicleInfoApi() {
        addVehicleData.logicRequest(body)
    }

    /**
     * 请求回调
     */
    override fun onAddVehicleDataRequest(data: AddVehicleBean) {
        EventBus.getDefault().post(VehicleUpEvent())
        view.onAddVehicleDataRequest()
    }

    override fun onAddVehicleDataError() {

    }

    /**
     * 删除车辆请求
     */
    fun getDelTruckDataApi(id: String) {
        // The single body is reused, so each call overwrites the id set by the previous one.
        delTruckBody.id = id
        delTruckData.logicRequest(delTruckBody)
    }

    /**
     * 请求回调
     */
    override fun onDelTruckData(data: DelTruckBean) {
        // Registers this presenter as the dialog's callback, which routes the dialog's dismissal
        // to dismissClick.
        AppOneDialog().setCall(this).setContent("删除成功").show(context)
        EventBus.getDefault().post(VehicleEvent())
    }

    override fun onDelTruckDataError() {

    }

    /**
     * Closes the screen once the delete dialog is dismissed; context must be a BaseActivity, or
     * the cast throws ClassCastException.
     */
    override fun dismissClick() {
        (context as BaseActivity).finish()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {

    }

    /**
     * Adds only non-null disposables, so a data object without one contributes nothing to the
     * caller's list.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        addVehicleData.disposable?.let { list.add(it) }
        delTruckData.disposable?.let { list.add(it) }
    }

}
