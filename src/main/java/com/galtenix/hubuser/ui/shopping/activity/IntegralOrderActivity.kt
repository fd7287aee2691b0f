/*
 * Fills in an order for a points-mall product passed in through the intent. The index extra picks
 * the payment path: 1 pays with points and any other value pays with the price. An address chosen
 * in AddressActivity arrives as an EventBus event and is stored in the presenter's order body. The
 * pay button copies the quantity and product id into that body. Points orders go through a
 * password-setting check, a password pop-up and integralPay. Price orders come back through
 * onIntegralOrderDataRequest into the PayDialog, where choosing balance runs balancePayDataApi.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.view.Gravity
import android.view.View
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralDetailsInfo
import com.galtenix.hubuser.ui.shopping.mvp.presenter.IntegralOrderPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralOrderView
import com.galtenix.hubuser.ui.user.activity.AddressActivity
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.PayDialog
import com.galtenix.hubuser.utils.pay.keyboard.PopEnterPassword
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo
import kotlinx.android.synthetic.main.activity_integral_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 积分填写订单页面
 */
class IntegralOrderActivity : BaseActivity(), IntegralOrderView,
    PopEnterPassword.PopEnterCall, PayDialog.PayCallBack {

    override fun getActivityLayout(): Int {
        return R.layout.activity_integral_order
    }

    private val presenter: IntegralOrderPresenter by lazy { IntegralOrderPresenter(this, this,this) }

    /**
     * Defaults to 0 when the extra is missing, which selects the price branch everywhere below.
     */
    private val index: Int by lazy { intent.getIntExtra("index", 0) }

    /**
     * The cast throws if the "bean" extra is absent or of another type.
     */
    private val bean: IntegralDetailsInfo
            by lazy { intent.getSerializableExtra("bean") as IntegralDetailsInfo }

    /**
     * A single dialog instance is reused, so onBalanceIntegralDataRequest dismisses the same
     * dialog that onIntegralOrderDataRequest showed.
     */
    private val payDialog = PayDialog()

    override fun setActivityTitle() {
        // Registration happens here and is paired with unregister in onDestroy, so address events
        // are received only while the activity exists.
        EventBus.getDefault().register(this)
        title_content.text = "填写订单"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        setIntegralDataView()

        setIntegralTypeView()
    }

    private fun setIntegralDataView(){
        name_view.text = bean.productName

        retail_price.text = "原价￥" + bean.price

        // Only the first product picture is shown.
        ImageLoad.setImage(bean.productPics[0], image_view)

        integral_price.text = "" + bean.integral + "积分"
    }

    private fun setIntegralTypeView(){
        // With index 1 and an integral of 500, the total reads "合计：500积分"; otherwise it shows the
        // cash price.
        when (index) {
            1 -> {
                deposit_text.text = "合计：" + bean.integral + "积分"
            }
            else -> {
                deposit_text.text = "合计￥：" + bean.price
            }
        }
    }

    /**
     * Runs on the main thread because the presenter updates address views. The id is stored before
     * the layout changes, so a later payment uses the chosen address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUserAddressItem(event: UserAddressItem) {
        presenter.body.addressId = event.id
        presenter.setAddressLayout(event)

    }

    private fun payBtnClick(){
        // The quantity is read from the displayed text, which setPayMoneyView keeps current after
        // each plus or minus click.
        presenter.body.buyNum = number_view.text.toString()
        presenter.body.integralProductId = bean.id.toString()
        when (index) {
            1 -> {
                integralPay()
            }
            else -> {
                presenter.pricePay()
            }
        }
    }

    private fun integralPay(){
        presenter.chekPassSettingApi()
    }

    /**
     * The pop-up is centred over the root layout, and the entered password returns through
     * popEnterPassword.
     */
    override fun inputPassDialog() {
        val pop = PopEnterPassword(this,this)
        pop.showAtLocation(content_layout_p, Gravity.CENTER, 0, 0)
    }

    override fun onBalanceIntegralDataRequest() {
        payDialog.dismiss()
    }

    override fun popEnterPassword(pass: String) {
        presenter.integralPay(pass)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {

            finish()

        }

        To.viewClick(pay_btn).subscribe {
            payBtnClick()
        }

        add_number.setOnClickListener {

            addNumberClick()

        }

        reduce_number_int.setOnClickListener {

            reduceNumberClick()

        }

        To.viewClick(input_adds).subscribe {

            To.intentStr("InputOrder", AddressActivity::class.java)

        }

        To.viewClick(order_address_layout).subscribe {

            To.intentStr("InputOrder", AddressActivity::class.java)

        }

    }

    private fun reduceNumberClick(){
        // toInt throws on non-numeric text. Points are converted to Double, so both branches pass
        // the unit value to the same presenter signature.
        val number = number_view.text.toString().toInt()
        when (index) {
            1 -> {
                presenter.reduceNumberClick(bean.integral.toDouble(), number, index)
            }
            else -> {
                presenter.reduceNumberClick(bean.price, number, index)
            }
        }
    }

    private fun addNumberClick(){
        val number = number_view.text.toString().toInt()
        when (index) {
            1 -> {
                presenter.addNumberClick(bean.integral.toDouble(), number, index)
            }
            else -> {
                presenter.addNumberClick(bean.price, number, index)
            }
        }
    }


    /**
     * Replaces the "add address" prompt with the filled address card. defaultVisible is applied
     * directly as a View visibility constant.
     */
    override fun setUserAddressView(
        address: String, houseNumber: String, userName: String, defaultVisible: Int) {
        input_adds.visibility = View.GONE

        order_address_layout.visibility = View.VISIBLE

        default_text.visibility = defaultVisible

        content_view.text = houseNumber

        title_text.text = address

        user_view.text = userName
    }

    override fun setPayMoneyView(number: String, depositText: String) {
        number_view.text = number

        deposit_text.text = depositText
    }

    override fun onIntegralOrderDataRequest(data: PayOrderInfo) {
        // The order type is set to "2" before the order is handed to the pay dialog.
        data.orderType = "2"
        payDialog.setContentData(data, this)
        payDialog.show(this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Called when balance is chosen in the pay dialog. It fills the pay body with the order id,
     * the password and type "3", then sends the request.
     */
    override fun onBalanceClick(pass: String, orderInfo: PayOrderInfo) {
        presenter.payBody.orderId = orderInfo.id
        presenter.payBody.passWord = pass
        presenter.payBody.type = "3"
        presenter.balancePayDataApi()
    }
}
