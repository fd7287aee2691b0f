/*
 * Order-entry screen for one product whose id comes from the intent extra "str". It loads order
 * data through InputOrderPresenter and fills the views from the presenter's callbacks. The user
 * picks install or delivery, changes the quantity and picks an address. Pressing pay creates the
 * order and opens a PayDialog. The presenter's shared `body` collects the request fields across
 * several handlers, and its `bean` holds the loaded data. EventBus delivers payment-success, VIP
 * and address-selection events to this activity while it is registered.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.RadioGroup

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.event.VipEvent
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.shopping.mvp.presenter.InputOrderPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.InputOrderView
import com.galtenix.hubuser.ui.user.activity.AddressActivity
import com.galtenix.hubuser.ui.user.activity.VipActivity
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo
import kotlinx.android.synthetic.main.activity_input_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputOrderActivity : BaseActivity(), InputOrderView, RadioGroup.OnCheckedChangeListener, To.RetryCallBack, PayDialog.PayCallBack {

    /**
     * Read lazily from the intent. Every use applies `!!`, so a missing extra throws at the first
     * load, retry or pay.
     */
    private val strId : String? by lazy { intent.getStringExtra("str") }

    /**
     * One dialog instance is reused for the whole screen, and getPaySucceedEvent later reads its
     * `orderId`.
     */
    private val payDialog = PayDialog()

    private val presenter: InputOrderPresenter by lazy { InputOrderPresenter(this, this, this) }

    override fun setActivityTitle() {
        // Registering here is needed for the @Subscribe handlers below, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        title_content.text = "填写订单"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        install_view.isChecked = true
        presenter.getInputOrderDataApi(strId!!)
    }

    override fun clickListener() {
        To.viewClick(pay_btn).subscribe { payClick() }
        group_layout.setOnCheckedChangeListener(this)
        To.viewClick(return_view).subscribe { finish() }
        add_number.setOnClickListener { addNumberClick() }
        reduce_number.setOnClickListener { reduceNumberClick() }
        To.viewClick(order_address_layout).subscribe { addressLayoutClick() }
        To.viewClick(not_address_layout).subscribe { To.intentStr("InputOrder", AddressActivity::class.java) }
    }

    override fun getActivityLayout(): Int { return R.layout.activity_input_order }

    //支付
    private fun payClick() {
        // Only name, phone, quantity and product id are written here; `goHome` and `addressId` are
        // set earlier by onCheckedChanged and getUserAddressItem, so the request carries whatever
        // those last stored.
        presenter.body.apply {
            productId = strId!!
            contactName = input_name.text.toString()
            contactPhone = input_phone.text.toString()
            buyNum = number_view.text.toString()
        }
        presenter.createProductOrderDataApi()
    }

    //增加
    private fun addNumberClick() {
        // The current quantity is parsed from the displayed text. The step is delegated to the
        // presenter only once `bean` has loaded; before that the click does nothing.
        val number = number_view.text.toString().toInt()
        if (presenter.bean == null) return
        presenter.addNumberClick(number)
    }
    //减少
    private fun reduceNumberClick() {
        val number = number_view.text.toString().toInt()
        if (presenter.bean == null) return
        presenter.reduceNumberClick(number)
    }

    //添加地址
    private fun addressLayoutClick() { To.intentStr("InputOrder", AddressActivity::class.java) }

    //得到商品图片和名称
    @SuppressLint("SetTextI18n")
    override fun setCommodityImgAndName(productPic: String, productName: String) {
        name_view.text = productName
        ImageLoad.setImage(productPic, image_view)
    }

    //用户会员情况
    override fun setUserVipView(visible: Int) {
        vip_layout.visibility = visible
        // Tapping the VIP banner opens VipActivity; a VipEvent later triggers a reload of this
        // screen.
        To.viewClick(vip_layout).subscribe { To.intentA(VipActivity::class.java) }
    }

    override fun setInputOrderNameAndPhone(contactName: String, contactPhone: String) {
        input_name.setText(contactName)
        input_phone.setText(contactPhone)
    }

    //设置购买数量和定金
    @SuppressLint("SetTextI18n")
    override fun setPayMoneyView(number: String, depositText: String) {
        number_view.text = number
        deposit_text.text = depositText
    }

    override fun onCreateProductOrderDataRequest(data: PayOrderInfo) {
        // The order type is set to "2" before the dialog receives the order, overriding any value
        // from the create call.
        data.apply { orderType = "2" }
        payDialog.setContentData(data, this)
        payDialog.show(context)
    }

    //余额支付
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        presenter.balancePayCommodityApi(pass, orderInfo)
    }


    //支付成功
    @Subscribe (threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        // The dialog is closed first, then order details open with the id the dialog holds.
        payDialog.dismiss()
        To.intentStr(payDialog.orderId, CommodityOrderDetailsActivity::class.java)
    }


    //刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVipEvent(event: VipEvent) { presenter.getInputOrderDataApi(strId!!) }

    //余额支付
    override fun onBalancePayCommodityDataRequest(orderId: String?) {
        // Details open only when an order id is returned, but the screen finishes in either case.
        payDialog.dismiss()
        orderId?.let { To.intentStr(orderId, CommodityOrderDetailsActivity::class.java) }
        finish()
    }

    override fun setCommodityPrice() { retail_price.visibility = View.VISIBLE }

    override fun setSecKillView() { retail_price.visibility = View.GONE }

    //设置显示不是地址
    override fun setShowNotAddressView() {
        not_address_layout.visibility = View.VISIBLE
        order_address_layout.visibility = View.GONE
    }
    //有地址
    @SuppressLint("SetTextI18n")
    override fun setUserAddressView(address: String, houseNumber: String, userName: String, visible: Int) {
        order_address_layout.visibility = View.VISIBLE
        not_address_layout.visibility = View.GONE
        default_text.visibility = visible
        content_view.text = houseNumber
        title_text.text = address
        user_view.text = userName
    }


    //安装
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Install mode sends `goHome` "0" and hides both address layouts, so no address is shown.
        // Any other choice sends "1" and lets the presenter choose which address layout to show.
        if (checkedId == install_btn.id) {
            distribution_view.text = "无"
            order_install_layout.visibility = View.VISIBLE
            not_address_layout.visibility = View.GONE
            order_address_layout.visibility = View.GONE
            presenter.body.goHome = "0"
        } else {
            presenter.body.goHome = "1"
            distribution_view.text = "到付"
            order_install_layout.visibility = View.GONE
            setAddressLayout()
        }
    }

    private fun setAddressLayout() {
        // Before the order data loads there is no saved address, so switching mode only hides the
        // install layout.
        val bean = presenter.bean ?: return
        presenter.setAddressLayout(bean.data.address)
    }

    //接收地址
    @Subscribe (threadMode = ThreadMode.MAIN)
    fun getUserAddressItem(event: UserAddressItem) {
        // The address picked in AddressActivity arrives as an event. Its id is stored for the next
        // order request, and the presenter redraws the address views.
        presenter.body.addressId = event.id
        presenter.setAddressLayout(event)
    }

    /**
     * Retrying from the error layout repeats the initial data request.
     */
    override fun retryApiClick() { presenter.getInputOrderDataApi(strId!!) }

    override fun onInputOrderDataError() {
        // This activity is passed as the retry callback, so the error layout routes back to
        // retryApiClick.
        To.showApiErrorLayout(content_layout, errorLayout,this)
    }

    override fun onInputOrderDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    @SuppressLint("SetTextI18n")
    override fun setCommodityChangePrice(price: String) { new_price.text = price }

    override fun setCommodityVipPrice(price: String) { vip_price.text = price }

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun setCommodityRetailPrice(price: String) { retail_price.text = price }

    override fun showLoadingDialog() { showLoading() }

    override fun dismissLoadingDialog() { dismissLoading() }

    /**
     * Unregistering stops EventBus from delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
