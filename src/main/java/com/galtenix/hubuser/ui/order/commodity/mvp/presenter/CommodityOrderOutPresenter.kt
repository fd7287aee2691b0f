/*
 * Loads the return details for one order and submits the return request for it.
 * getCommodityOutOrderDataApi must run first, because it writes the order id into both the load
 * body and the submit body. The view may fill other fields of the submit body through body before
 * calling sendCommodityOutDataApi. Load results are split across several view setters, and a load
 * failure is passed on to the view, while a submit failure is not.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOutOrderBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.SendCommodityOutBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOutOrderBody
import com.galtenix.hubuser.ui.order.commodity.mvp.body.SendCommodityOutBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.CommodityOutOrderData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.CommodityOutOrderData.CommodityOutOrderDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.data.SendCommodityOutData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.SendCommodityOutData.SendCommodityOutDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderOutView

import io.reactivex.disposables.Disposable

class CommodityOrderOutPresenter(
    owner: LifecycleOwner,
    val view: CommodityOrderOutView,
    val context: Context
) :
    BasePresenter(owner, view, context), CommodityOutOrderDataCall,
    SendCommodityOutDataCall {

    private val commodityOutOrderBody =
        CommodityOutOrderBody()

    private val commodityOutOrderData =
        CommodityOutOrderData(this)

    private val sendCommodityOutBody =
        SendCommodityOutBody()

    private val sendCommodityOutData =
        SendCommodityOutData(this)

    /**
     * Gives the view the same submit body instance this presenter later sends, so fields the view
     * sets on it are included in the request.
     */
    val body get() = sendCommodityOutBody

    fun getCommodityOutOrderDataApi(orderId: String) {
        commodityOutOrderBody.orderId = orderId
        sendCommodityOutBody.orderId = orderId
        commodityOutOrderData.logicRequest(commodityOutOrderBody)
    }

    /**
     * Sends parts of the response to separate view methods; the price is given a "￥" prefix, so a
     * price of 12.5 is shown as "￥12.5".
     */
    override fun onCommodityOutOrderData(data: CommodityOutOrderBean) {
        view.onCommodityOutOrderData()
        view.setShopInfoView(data.data)
        view.setContentTextView(data.data.refundRule)
        view.setOutPriceView("￥${data.data.price}")
        view.setOutOrderListContent(data.data.reason)
    }

    override fun onCommodityOutOrderDataError() {
        view.onCommodityOutOrderDataError()
    }

    /**
     * Sends the body as it stands; if getCommodityOutOrderDataApi has not run, the order id was
     * never set by this presenter.
     */
    fun sendCommodityOutDataApi() {
        sendCommodityOutData.logicRequest(sendCommodityOutBody)
    }

    override fun onSendCommodityOutData(data: SendCommodityOutBean) {
        view.onSendCommodityOutData()
    }

    override fun onSendCommodityOutDataError() {
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityOutOrderData.disposable?.let { list.add(it) }
        sendCommodityOutData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
