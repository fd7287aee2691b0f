/*
 * Drives the order confirmation screen. It loads order info for a product, works out a unit price,
 * renders price, VIP, contact and commodity views, and lets the user change the quantity. It then
 * creates the order and can pay it from the balance. Three Data objects each report back through
 * this presenter's callbacks. The order body is shared state: setAddressLayout writes the
 * addressId into it and body exposes it to callers. unitPrice is only set once
 * getInputOrderDataApi succeeds, so quantity changes made before that total 0.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CreateProductOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.InputOrderInfo
import com.galtenix.hubuser.ui.shopping.mvp.body.BalancePayCommodityBody
import com.galtenix.hubuser.ui.shopping.mvp.body.CreateProductOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.body.InputOrderBody
import com.galtenix.hubuser.ui.shopping.mvp.data.BalancePayCommodityData
import com.galtenix.hubuser.ui.shopping.mvp.data.CreateProductOrderData
import com.galtenix.hubuser.ui.shopping.mvp.data.InputOrderData
import com.galtenix.hubuser.ui.shopping.mvp.view.InputOrderView
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.util.ArrayList

class InputOrderPresenter(owner: LifecycleOwner, val view: InputOrderView, val context: Context) : BasePresenter(owner, view, context),InputOrderData.InputOrderDataCall,
    CreateProductOrderData.CreateProductOrderDataCall,BalancePayCommodityData.BalancePayCommodityDataCall {

    /**
     * Returns the same instance that createProductOrderDataApi sends, so fields set through it go
     * out with the request.
     */
    val body get() = createProductOrderBody

    private var inputOrderBean:InputOrderBean? = null

    /**
     * Null until the first successful load, and after that it holds the latest response.
     */
    val bean get() = inputOrderBean

    private val inputOrderBody = InputOrderBody()
    private val inputOrderData = InputOrderData(this)
    private val createProductOrderBody = CreateProductOrderBody()
    private val createProductOrderData = CreateProductOrderData(this)
    private val balancePayCommodityBody = BalancePayCommodityBody()
    private val balancePayCommodityData = BalancePayCommodityData(this)

    fun getInputOrderDataApi(id:String){
        inputOrderBody.id = id
        inputOrderData.logicRequest(inputOrderBody)
    }

    /**
     * setPayMoneyView runs before the other views because it sets unitPrice, which the quantity
     * buttons read.
     */
    override fun onInputOrderDataRequest(data: InputOrderBean) {
        view.onInputOrderDataRequest()
        inputOrderBean = data
        setPayMoneyView(data.data)
        setUserVipView(data.data)
        setInputOrderInfo(data.data)
        setCommodityInfo(data.data)
    }

    /**
     * This is the price of one item. It stays 0.0 until order info arrives.
     */
    private var unitPrice = 0.0
    private fun setPayMoneyView(data: InputOrderInfo) {
        unitPrice = when {
            data.secKill == "1" -> {
                data.secKillPrice.toDouble()
            }
            data.vip == "0" -> {
                data.retailPrice.toDouble()
            }
            else -> {
                data.vipPrice.toDouble()
            }
        }
        // Quantity resets to "1" and the total is the unit price as a Double string, e.g. 9.9
        // gives "合计￥：9.9".
        view.setPayMoneyView("1","合计￥：$unitPrice")
    }

    private fun setUserVipView(data: InputOrderInfo) {
        // The VIP view is shown when vip is "0" and hidden otherwise.
        if (data.vip == "0") view.setUserVipView(View.VISIBLE) else{
            view.setUserVipView(View.GONE)
        }
    }

    private fun setCommodityInfo(data: InputOrderInfo) {
        // In the seckill layout, the seckill price goes in the VIP-price slot and the retail price
        // in the trade-in slot. The retail-price view is not set.
        if (data.secKill == "1"){
            view.setSecKillView()
            view.setCommodityVipPrice("秒杀价￥" + data.secKillPrice)
            view.setCommodityChangePrice("原价￥" + data.retailPrice)
        }else {
            view.setCommodityPrice()
            view.setCommodityVipPrice("VIP价￥" + data.vipPrice)
            view.setCommodityRetailPrice("零售价￥" + data.retailPrice)
            view.setCommodityChangePrice("以旧换新￥" + data.changePrice)
        }
        view.setCommodityImgAndName(data.productPic,data.productName)
    }

    fun setAddressLayout(address:UserAddressItem?){
        if (address == null){
            view.setShowNotAddressView()
        }else {
            setAddressOkLayout(address)
        }
    }

    private fun setAddressOkLayout(address:UserAddressItem){
        // Only a non-null address updates addressId, so picking no address keeps the previous id
        // in the order body.
        createProductOrderBody.addressId = address.id
        // Only "1" shows the default marker. Any other value hides it.
        val defaultStatusInt = when (address.defaultStatus) {
            "1" -> View.VISIBLE
            else -> View.GONE
        }
        view.setUserAddressView(address.address,address.houseNumber,
            address.contactName + "\t\t" + address.contactPhone,defaultStatusInt)
    }

    private fun setInputOrderInfo(data: InputOrderInfo) {
        // A null or blank phone becomes "", so the view never gets null for the phone. contactName
        // is passed through unchanged.
        val phone = if (data.contactPhone == null || data.contactPhone.isBlank())
            ""
        else data.contactPhone
        view.setInputOrderNameAndPhone(data.contactName, phone)
    }

    override fun onInputOrderDataError() {
        view.onInputOrderDataError()
    }

    /**
     * number is the current quantity. The total is built from BigDecimal of unitPrice's string
     * form to avoid binary rounding, e.g. 9.9 with number 2 gives 9.9 × 3 = "29.7". There is no
     * upper limit.
     */
    fun addNumberClick(number: Int) {
        view.setPayMoneyView(
            (number + 1).toString(),
            "合计￥：${BigDecimal(unitPrice.toString()).multiply(BigDecimal(number + 1)).toPlainString()}"
        )
    }

    fun reduceNumberClick(number: Int) {
        // Below 2 nothing happens, so the quantity never drops under 1.
        if (number>1){
            view.setPayMoneyView(
                (number - 1).toString(),
                "合计￥：${BigDecimal(unitPrice.toString()).multiply(BigDecimal(number - 1)).toPlainString()}"
            )
        }
    }

    fun createProductOrderDataApi(){
        createProductOrderData.logicRequest(createProductOrderBody)
    }

    override fun onCreateProductOrderDataRequest(data: CreateProductOrderBean) {
        view.onCreateProductOrderDataRequest(data.data)
    }

    /**
     * A failed order creation gets no view update here.
     */
    override fun onCreateProductOrderDataError() {

    }

    /**
     * Collects whichever of the three request disposables exist, skipping null ones.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        inputOrderData.disposable?.let { list.add(it) }
        createProductOrderData.disposable?.let { list.add(it) }
        balancePayCommodityData.disposable?.let { list.add(it) }
    }

    //余额支付
    fun balancePayCommodityApi(pass:String, orderInfo: PayOrderInfo){
        // The body is reused, so each attempt overwrites the previous orderId and password. The
        // type is always "3".
        balancePayCommodityBody.orderId = orderInfo.id
        balancePayCommodityBody.passWord = pass
        balancePayCommodityBody.type = "3"
        balancePayCommodityData.logicRequest(balancePayCommodityBody)
    }

    override fun onBalancePayCommodityDataRequest(data: BalancePayCommodityBean) {
        // The order id comes from the shared body rather than the response, so a second pay call
        // made before this callback would change it.
        view.onBalancePayCommodityDataRequest(balancePayCommodityBody.orderId)
    }

    override fun onBalancePayCommodityDataError(msg: String) {

    }

    /**
     * The loading dialog is shown and hidden through the view when the Data objects ask for it.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {

    }
}
