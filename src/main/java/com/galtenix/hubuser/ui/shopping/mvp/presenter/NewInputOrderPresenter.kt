/*
 * Loads an order's details by id, shows the amount, contact and product prices on the view, and
 * keeps the loaded bean for later reads through getBean. Two data objects each receive this
 * presenter, which implements their callback interfaces, so results come back through the
 * on...Request and on...Error overrides. The create request sends newInputOrderBody, whose fields
 * are never set in this presenter, so callers fill it through body before calling
 * newInputOrderDataApi.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.NewInputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.body.InputOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.NewInputOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.data.InputOrderData
import com.galtenix.hubuser.ui.shopping.mvp.data.InputOrderData.InputOrderDataCall
import com.galtenix.hubuser.ui.shopping.mvp.data.NewInputOrderData
import com.galtenix.hubuser.ui.shopping.mvp.data.NewInputOrderData.NewInputOrderDataCall
import com.galtenix.hubuser.ui.shopping.mvp.view.NewInputOrderView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class NewInputOrderPresenter(owner: LifecycleOwner, val view: NewInputOrderView, val context: Context) :
    BasePresenter(owner, view, context), InputOrderDataCall, NewInputOrderDataCall {

    /**
     * Null until the first successful details response, so getBean returns null before then and
     * after a failed load.
     */
    private var inputOrderBean: InputOrderBean? = null
    /**
     * One body reused for every details request; only its id is overwritten on each call.
     */
    private val inputOrderBody: InputOrderBody = InputOrderBody()
    private val inputOrderData: InputOrderData = InputOrderData(this)
    private val newInputOrderBody: NewInputOrderBody = NewInputOrderBody()
    private val newInputOrderData: NewInputOrderData = NewInputOrderData(this)

    fun getInputOrderDataApi(id: String) {
        inputOrderBody.id = id
        inputOrderData.logicRequest(inputOrderBody)
    }

    /**
     * Tells the view first, then stores the bean, then fills the amount and product sections from
     * its data.
     */
    override fun onInputOrderDataRequest(data: InputOrderBean) {
        view.onInputOrderDataRequest()
        inputOrderBean = data
        setPayMoneyView(data.data)
        setCommodityInfo(data.data)
    }

    private fun setPayMoneyView(data: InputOrderInfo) {
        // A null or blank contact phone becomes an empty string, so the view never receives null
        // for the phone.
        val phone = if (data.contactPhone.isNullOrBlank()) "" else data.contactPhone

        view.setPayMoneyView("1", "合计￥：${data.balance.toDouble()}")
        view.setInputOrderNameAndPhone(data.contactName, phone)
    }

    private fun setCommodityInfo(data: InputOrderInfo) {
        view.setCommodityVipPrice("VIP价￥${data.vipPrice}")
        view.setCommodityRetailPrice("零售价￥${data.retailPrice}")
        view.setCommodityChangePrice("以旧换新￥${data.changePrice}")
        view.setCommodityImgAndName(data.productPic, data.productName)
    }

    override fun onInputOrderDataError() {
        view.onInputOrderDataError()
    }

    fun newInputOrderDataApi() {
        newInputOrderData.logicRequest(newInputOrderBody)
    }

    override fun onNewInputOrderDataRequest(data: NewInputOrderBean) {
        view.onNewInputOrderDataRequest(data)
    }

    /**
     * Does nothing on a failed create request, so the view is not told about the failure.
     */
    override fun onNewInputOrderDataError() {
    }

    val body get() = newInputOrderBody

    fun getBean() = inputOrderBean

    /**
     * Adds at most one subscription per data object, and a null disposable is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        inputOrderData.disposable?.let { list.add(it) }
        newInputOrderData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {
    }
}
