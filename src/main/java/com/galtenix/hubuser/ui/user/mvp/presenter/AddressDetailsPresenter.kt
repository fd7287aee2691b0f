/*
 * Presenter for the address detail screen, which adds, edits and deletes one delivery address. The
 * screen writes its input into the add body exposed as body, and the edit request copies from that
 * same body, so one form serves both. Delete first asks for confirmation in a two-button dialog.
 * Each successful request posts an UpdateAddress event on EventBus so other subscribers can
 * refresh, then notifies the view.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.shopping.event.UpdateAddress
import com.galtenix.hubuser.ui.shopping.mvp.bean.AddAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.DelAddressBean
import com.galtenix.hubuser.ui.user.mvp.bean.EditAddressBean
import com.galtenix.hubuser.ui.user.mvp.body.AddAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.DelAddressBody
import com.galtenix.hubuser.ui.user.mvp.body.EditAddressBody
import com.galtenix.hubuser.ui.user.mvp.data.AddAddressData
import com.galtenix.hubuser.ui.user.mvp.data.DelAddressData
import com.galtenix.hubuser.ui.user.mvp.data.EditAddressData
import com.galtenix.hubuser.ui.user.mvp.view.AddressDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class AddressDetailsPresenter(
    owner: LifecycleOwner,
    val detailsView :AddressDetailsView,
    val context: Context
) :BasePresenter(owner,detailsView,context),
    AddAddressData.AddAddressDataCall,
    EditAddressData.EditAddressDataCall,
    DelAddressData.DelAddressDataCall,
    AppTwoDialog.AppToastTwoDialogCall {
    /**
     * Each request type keeps its own body and data object for the presenter's lifetime, so
     * repeated calls reuse and overwrite the same body.
     */
    private val addAddressBody = AddAddressBody()
    private val addAddressData = AddAddressData(this)

    private val editAddressBody = EditAddressBody()
    private val editAddressData = EditAddressData(this)

    private val delAddressBody = DelAddressBody()
    private val delAddressData = DelAddressData(this)



///////////////////==============添加收货地址===============////////////////////
    val body get() = addAddressBody

    fun saveAddAddressData(){
        addAddressData.logicRequest(addAddressBody)
    }

    override fun onAddAddressDataRequest(data: AddAddressBean) {
        // Any EventBus subscriber to UpdateAddress is told that the address list changed.
        EventBus.getDefault().post(UpdateAddress())
        detailsView.onAddressDataRequest()
    }

    override fun onAddAddressDataError() {

    }
    ////////////////////==============编辑收货地址===============////////////////


    fun edAddressDataApi(id : String){

        // The edit body is rebuilt from the add body on every call, so the screen must have filled
        // body before calling; only id comes from the argument.
        editAddressBody.id = id
        editAddressBody.address = addAddressBody.address
        editAddressBody.latitude = addAddressBody.latitude
        editAddressBody.longitude = addAddressBody.longitude
        editAddressBody.contactPhone = addAddressBody.contactPhone
        editAddressBody.houseNumber = addAddressBody.houseNumber
        editAddressBody.contactName = addAddressBody.contactName
        editAddressBody.defaultStatus = addAddressBody.defaultStatus

        // The edit request is sent with the copied field values.
        editAddressData.logicRequest(editAddressBody)
    }


    override fun onEditAddressDataRequest(data: EditAddressBean) {
        EventBus.getDefault().post(UpdateAddress())
        detailsView.onAddressDataRequest()
    }

    override fun onEditAddressDataError() {

    }
    /////////////////////==============删除收货地址==============//////////////////////////////

    fun delAddressClick(toString : String){
        // Only the id is stored here; nothing is sent until the user confirms in the dialog.
        delAddressBody.id = toString
        AppTwoDialog().setCall(this).setContent("是否确定删除该地址").setDetermineContent("删除").show(context)
    }


    override fun onDelAddressDataRequest(data: DelAddressBean) {
        EventBus.getDefault().post(UpdateAddress())
        detailsView.onAddressDataRequest()
    }

    override fun onDelAddressDataError() {

    }


    override fun determineClick() {
        // Runs after the delete dialog is confirmed and sends the id stored by delAddressClick;
        // cancelling leaves the id stored but sends nothing.
        delAddressData.logicRequest(delAddressBody)
    }

    override fun cancelClick() {

    }

    override fun showDialog() {
        detailsView.showLoadingDialog()
    }

    override fun dismissDialog() {
        detailsView.dismissLoadingDialog()
    }

    /**
     * All three requests' disposables are collected, skipping any that have not been created.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        delAddressData.disposable?.let { list.add(it) }
        addAddressData.disposable?.let { list.add(it) }
        editAddressData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
