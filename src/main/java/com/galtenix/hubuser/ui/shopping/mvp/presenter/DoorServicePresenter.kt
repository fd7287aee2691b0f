/*
 * Loads a door-service item, shows its deposit, user info and fault types, and sends the service
 * order and its balance payment. The service response pre-fills the order body with the user's
 * contact name, phone and sex; the view gets that same body from getBody, and the payment body
 * from getPayBody, fills in the rest, and then calls sendDoorServiceDataApi or
 * getServiceBalancePayDataApi. Fault types are chosen by toggling each row's click flag, and
 * getSelectType turns the flags into an id list. When the balance is too low, a two-button dialog
 * is shown whose confirm only shows a tip.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppTwoDialog
import com.galtenix.hubuser.ui.shopping.adapter.FaultTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.DoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.DoorServiceInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultType
import com.galtenix.hubuser.ui.shopping.mvp.bean.SendDoorServiceBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceBalancePayBean
import com.galtenix.hubuser.ui.shopping.mvp.body.DoorServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.SendDoorServiceBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceBalancePayBody
import com.galtenix.hubuser.ui.shopping.mvp.data.DoorServiceData
import com.galtenix.hubuser.ui.shopping.mvp.data.SendDoorServiceData
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceBalancePayData
import com.galtenix.hubuser.ui.shopping.mvp.view.DoorServiceView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DoorServicePresenter(owner: LifecycleOwner, val view: DoorServiceView, val context: Context) : BasePresenter(owner, view, context),
    BaseQuickAdapter.OnItemClickListener,DoorServiceData.DoorServiceDataCall,
    SendDoorServiceData.SendDoorServiceDataCall,ServiceBalancePayData.ServiceBalancePayDataCall,AppTwoDialog.AppToastTwoDialogCall{


    /**
     * Created with no data; filled from the service response, and each row's click flag holds
     * whether it is selected.
     */
    private val faultTypeAdapter = FaultTypeAdapter(null)

    private val doorServiceBody = DoorServiceBody()
    private val doorServiceData = DoorServiceData(this)

    private val sendDoorServiceBody = SendDoorServiceBody()
    private val sendDoorServiceData = SendDoorServiceData(this)

    // 付款
    private val serviceBalancePayBody = ServiceBalancePayBody()
    private val serviceBalancePayData = ServiceBalancePayData(this)



    /**
     * Returns the instance that getServiceBalancePayDataApi sends, so whatever the view sets on it
     * is what gets submitted.
     */
    fun getPayBody():ServiceBalancePayBody{
        return serviceBalancePayBody
    }

    fun getServiceBalancePayDataApi(){
        serviceBalancePayData.logicRequest(serviceBalancePayBody)
    }

    override fun presenterDestroy() {
    }

    override fun onServiceBalancePayDataRequest(data: ServiceBalancePayBean) {
        view.onServiceBalancePayDataRequest()
    }

    override fun onServiceBalancePayDataError(msg: String) {
        To.Tips(msg)
    }

    /**
     * Called by the payment data object when the balance is too low; the presenter is the dialog's
     * callback, so its buttons land in determineClick and cancelClick.
     */
    override fun showBalanceRecharge() {
        AppTwoDialog().setContent("余额不足，请充值").setCall(this).show(context)
    }

    override fun determineClick() {
        To.Tips("跳转到充值页面")
    }

    override fun cancelClick() {
    }



    /**
     * The service id stays in the body, so a later call with no new id would resend it.
     */
    fun getContentDataApi(id:String){
        doorServiceBody.serviceId = id
        doorServiceData.logicRequest(doorServiceBody)
    }

    override fun onDoorServiceDataRequest(data: DoorServiceBean) {
        view.onDoorServiceDataRequest()
        initDataViewLayout(data.data)
        initDoorServiceAdapter(data.data.type)
    }

    private fun initDataViewLayout(data: DoorServiceInfo) {
        // Pre-fills the order with the server's contact details; the view can still change them
        // through getBody before sending.
        sendDoorServiceBody.contactName = data.userInfo.contactName
        sendDoorServiceBody.contactPhone = data.userInfo.contactPhone
        sendDoorServiceBody.sex = data.userInfo.sex
        // e.g. servicePrice 50 gives "定金:￥50".
        view.setDepositView("定金:￥${data.servicePrice}")
        view.setUserInfoInputView(data.userInfo)
        // vip 1 hides the VIP hint and any other value shows it.
        val visibility = if (data.userInfo.vip == 1){View.GONE}else{View.VISIBLE}
        view.setVipToastView(visibility)
    }

    private fun initDoorServiceAdapter(type: List<FaultType>) {
        view.initFaultTypeAdapter(faultTypeAdapter)
        faultTypeAdapter.onItemClickListener = this
        faultTypeAdapter.setNewData(type)
    }

    override fun onDoorServiceDataError() {
        view.onDoorServiceDataError()
    }

    /**
     * Each tap flips that row between selected and unselected; notifyDataSetChanged redraws every
     * row rather than only the one tapped.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = faultTypeAdapter.data[position]
        data.click = !data.click
        faultTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the ids of the selected rows in list order as strings, or an empty list when none
     * are selected.
     */
    fun getSelectType():ArrayList<String>{
        val idList = arrayListOf<String>()
        faultTypeAdapter.data.forEach {
            if (it.click){
               idList.add(it.id.toString())
            }
        }
        return idList
    }
    
    fun getBody():SendDoorServiceBody{
        return sendDoorServiceBody
    }
    
    /**
     * Sends the shared body as it stands, including the pre-filled contact details and any changes
     * the view made.
     */
    fun sendDoorServiceDataApi(){
        sendDoorServiceData.logicRequest(sendDoorServiceBody)
    }

    override fun onSendDoorServiceDataRequest(data: SendDoorServiceBean) {
        view.onSendDoorServiceDataRequest(data)
    }

    override fun onSendDoorServiceDataError() {
    }

    /**
     * Only requests that have started have a disposable, so null ones are skipped.
     */
    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        if (doorServiceData.disposable != null){
            disposableList.add(doorServiceData.disposable!!)
        }
        if (sendDoorServiceData.disposable != null){
            disposableList.add(sendDoorServiceData.disposable!!)
        }
        if (serviceBalancePayData.disposable != null){
            disposableList.add(serviceBalancePayData.disposable!!)
        }
    }

    override fun showDialog() { view.showLoadingDialog() }

    override fun dismissDialog() { view.dismissLoadingDialog() }
	
	

}
