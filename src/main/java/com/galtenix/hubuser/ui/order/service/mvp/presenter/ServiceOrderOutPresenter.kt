/*
 * Drives the service-order refund screen: one request loads the order's refund details and spreads
 * them across the view, and a second request submits the refund. The load result fills price,
 * service info, refund rules and the reason list used by the refund dialog, while a load failure
 * is passed to the view. The submission sends the public body exactly as it stands, so the screen
 * must fill it before calling sendCommodityOutDataApi. A successful submission tells the view and
 * then posts ServiceOrderOutEvent on EventBus.
 */
package com.galtenix.hubuser.ui.order.service.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.SendCommodityOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.SendCommodityOutBody
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderOutEvent
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderOutBean
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderOutBody
import com.galtenix.hubuser.ui.order.service.mvp.data.SendServiceOutData
import com.galtenix.hubuser.ui.order.service.mvp.data.ServiceOrderOutData
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderOutView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ServiceOrderOutPresenter(owner: LifecycleOwner, val view: ServiceOrderOutView, val context: Context) :
    BasePresenter(owner, view, context), ServiceOrderOutData.ServiceOrderOutDataCall, SendServiceOutData.SendCommodityOutDataCall {

    //订单详情接口
    private val serviceOrderOutBody = ServiceOrderOutBody()
    /**
     * Gets this presenter as its callback, so results arrive in onServiceOrderOutData and
     * onServiceOrderOutDataError.
     */
    private val serviceOrderOutData = ServiceOrderOutData(this)
    fun getServiceOrderOutDataApi(orderId:String){
        serviceOrderOutBody.orderId = orderId
        serviceOrderOutData.logicRequest(serviceOrderOutBody)
    }
    override fun onServiceOrderOutData(data: ServiceOrderOutBean) {
        view.onServiceOrderOutData()
        // The ￥ sign is prepended by string concatenation, so a price of 25 is shown as ￥25.
        view.setOutPriceView("￥" + data.data.price)
        view.setServiceInfoView(data.data)
        view.setContentTextView(data.data.refundRule)//退款规则
        //退款弹窗的数据
        view.setOutOrderListContent(data.data.reason)
    }

    override fun onServiceOrderOutDataError() {
        view.onServiceOrderOutDataError()
    }
    //退款接口
    val body = SendCommodityOutBody()
    /**
     * Gets this presenter as its callback, so results arrive in onSendCommodityOutData and
     * onSendCommodityOutDataError.
     */
    private val sendCommodityOutData = SendServiceOutData(this)
    fun sendCommodityOutDataApi(){
        sendCommodityOutData.logicRequest(body)
    }
    override fun onSendCommodityOutData(data: SendCommodityOutBean) {
        // The view is notified first, then the event is broadcast.
        view.onSendCommodityOutData()
        EventBus.getDefault().post(ServiceOrderOutEvent())
    }

    override fun onSendCommodityOutDataError() {

    }


    override fun showDialog() { view.showLoadingDialog() }

    override fun dismissDialog() { view.dismissLoadingDialog() }

    override fun presenterDestroy() {

    }

    /**
     * Adds each data object's current subscription to the given list, skipping any that is null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        serviceOrderOutData.disposable?.let {
            list.add(it)
        }
        sendCommodityOutData.disposable?.let {
            list.add(it)
        }

    }

}
