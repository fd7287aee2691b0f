/*
 * Drives activation and store lookup for the commodity zxing screen, and routes each result back
 * to the view. Callers fill the public body and then call activationDataApi. getStoreInfoApi sends
 * a store id instead. On activation success a CommodityZxingEvent goes out on EventBus and a
 * dialog that cannot be cancelled is shown; dismissing it finishes the hosting activity. Store
 * info success or failure goes straight to the view. The disposables of both requests reach the
 * base class through addDisposableList.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ActivationBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.StoreInfoBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ActivationBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.StoreInfoBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.ActivationData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.StoreInfoData
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityZxingView

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class CommodityZxingPresenter(owner: LifecycleOwner,val view: CommodityZxingView,val context: Context): BasePresenter(owner,view,context)
,ActivationData.ActivationDataCall, AppOneDialog.AppToastDialogCall
,StoreInfoData.StoreInfoDataCall{

    // One dialog instance is kept for the presenter's lifetime, and each activation success
    // reconfigures and shows that same object.
    private val appOneDialog= AppOneDialog()

    val body= ActivationBody()//提交核销参数
    private val activationData=ActivationData(this)//提交核销api


    // Sends body exactly as it stands, so every field the request needs must already be set on it.
    fun activationDataApi(){
        activationData.logicRequest(body)
    }


    private val storeInfoBody= StoreInfoBody()
    private val storeInfoData= StoreInfoData(this)
    // A single StoreInfoBody is reused, so each call overwrites id before sending.
    fun getStoreInfoApi(id:String){
        storeInfoBody.id=(id)
        storeInfoData.logicRequest(storeInfoBody)
    }
    // The view is told the request finished before it receives data.data, the Store inside the
    // bean, for display.
    override fun onStoreInfoDataRequest(data:StoreInfoBean) {
        view.onStoreInfoDataRequest()
        view.setStoreInfoDataView(data.data)
    }
    override fun onStoreInfoDataError() {
        view.onStoreInfoDataError()
    }


    // The event is posted before the dialog is built, so subscribers hear of the activation
    // whether or not the dialog manages to show.
    override fun onActivationData(data: ActivationBean) {
        EventBus.getDefault().post(CommodityZxingEvent())
        appOneDialog.apply {
            // Because the dialog cannot be cancelled, dismissClick is the way it closes, and that
            // finishes the activity.
            this.setCancelable(false)
            this.setContent("激活成功")
                .setCall(this@CommodityZxingPresenter)
                .show(this@CommodityZxingPresenter.context)
        }
    }
    override fun onActivationDataError() {

    }
    // The context passed to the constructor must be a BaseActivity, or this cast throws
    // ClassCastException.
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
    // Adds a request's disposable only when it is non-null, so a request never started adds
    // nothing.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        activationData.disposable?.let { list.add(it) }
        storeInfoData.disposable?.let { list.add(it) }
    }
}
