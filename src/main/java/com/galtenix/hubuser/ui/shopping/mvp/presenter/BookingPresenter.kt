/*
 * Drives a booking form: it loads fault types into a tap-to-toggle list, prefills the contact
 * fields of a single GoToStoreBody from a door-service lookup, and submits that body. The view can
 * read and fill the same body through body, and can read the chosen fault ids through
 * getSelectType. Whatever the view sets there, together with the prefilled contact data, is what
 * sendInfoApi sends. The contact fields are filled only once getContentDataApi's response has
 * arrived before sendInfoApi is called. Loading dialogs and request disposables go through
 * BasePresenter hooks.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.DoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultType
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.GoToStoreBean
import com.galtenix.hubuser.ui.shopping.mvp.body.DoorServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.FaultTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.body.GoToStoreBody
import com.galtenix.hubuser.ui.shopping.mvp.data.DoorServiceData
import com.galtenix.hubuser.ui.shopping.mvp.data.FaultTypeData
import com.galtenix.hubuser.ui.shopping.mvp.data.GoToStoreData
import com.galtenix.hubuser.ui.shopping.mvp.view.BookingView

import io.reactivex.disposables.Disposable

class BookingPresenter(owner: LifecycleOwner, val view: BookingView, val context: Context) : BasePresenter(owner, view, context), FaultTypeData.FaultTypeDataCall, BaseQuickAdapter.OnItemClickListener, GoToStoreData.GoToStoreDataCall, DoorServiceData.DoorServiceDataCall {
    /**
     * Created with null data and filled by onFaultTypeDataRequest; each FaultType's click flag
     * holds its selection state.
     */
    private val faultTypeAdapter: FaultTypeAdapter = FaultTypeAdapter(null)
    private val faultTypeData: FaultTypeData = FaultTypeData(this)

    /**
     * One instance serves the whole screen: onDoorServiceDataRequest writes contactName,
     * contactPhone and sex into it, the view can set further fields through body, and sendInfoApi
     * sends it as is.
     */
    private var goToStoreBody: GoToStoreBody = GoToStoreBody()
    private val goToStoreData: GoToStoreData = GoToStoreData(this)

    private val doorServiceBody:DoorServiceBody=DoorServiceBody()
    private val doorServiceData: DoorServiceData = DoorServiceData(this)

    /**
     * The same doorServiceBody is reused, so each call overwrites serviceId before the request
     * goes out.
     */
    fun getContentDataApi(id:String){
        doorServiceBody.serviceId=id
        doorServiceData.logicRequest(doorServiceBody)
    }

    override fun onDoorServiceDataRequest(data: DoorServiceBean) {
        goToStoreBody.contactName=data.data.userInfo.contactName
        goToStoreBody.contactPhone=data.data.userInfo.contactPhone
        goToStoreBody.sex=data.data.userInfo.sex
        view.setUserInfoInputView(data.data.userInfo)
    }

    override fun onDoorServiceDataError() {
    }

    fun getBookingApi() {
        // The listener and adapter are handed over before the request, so the list is already
        // bound and clickable when onFaultTypeDataRequest fills it.
        faultTypeAdapter.onItemClickListener = this
        view.initFaultTypeAdapter(faultTypeAdapter)
        faultTypeData.logicRequest(FaultTypeBody())
    }

    override fun onFaultTypeDataRequest(data: FaultTypeBean) {
        // Replaces any earlier list with the server's items.
        faultTypeAdapter.setNewData(data.data)
    }

    override fun onFaultTypeDataError() {

    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    /**
     * Only request objects that already hold a disposable are added; any that has not issued a
     * request is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        faultTypeData.disposable?.let { list.add(it) }
        goToStoreData.disposable?.let { list.add(it) }
        doorServiceData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping toggles the item, so a second tap deselects it; the whole list is redrawn to
        // show the change.
        val type = faultTypeAdapter.data[position] as FaultType
        type.click = !type.click
        faultTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Collects the ids of toggled items as strings, in list order. For example, items with ids 3,
     * 5 and 7, where 5 and 7 are toggled, give ["5", "7"]; an unloaded or untouched list gives an
     * empty list.
     */
    fun getSelectType(): ArrayList<String> {
        val types: ArrayList<String> = ArrayList()
        faultTypeAdapter.data.forEach {
            if (it.click) types.add(it.id.toString())
        }
        return types
    }

    val body: GoToStoreBody get() {
        return goToStoreBody
    }

    /**
     * Sends whatever goToStoreBody holds now; if the door-service response has not arrived yet,
     * its contact fields are not prefilled.
     */
    fun sendInfoApi() {
        goToStoreData.logicRequest(goToStoreBody)
    }

    override fun onGoToStoreDataRequest(data: GoToStoreBean) {
        view.onGoToStoreDataRequest()
    }

    override fun onGoToStoreDataError() {

    }
}
