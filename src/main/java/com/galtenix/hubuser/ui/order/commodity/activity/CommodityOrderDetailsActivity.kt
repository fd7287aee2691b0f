/*
 * Shows one commodity order, identified by the "str" intent extra, and offers the actions that fit
 * its current state. CommodityOrderDetailsPresenter loads the order and calls back into the
 * set...View methods to fill text, and into the set...LayoutView methods to show or hide sections
 * and bind buttons for each state: payment, delivery, receipt, scan, evaluation, completion and
 * the refund states. Button clicks go to CommodityOrderOperationPresenter. When an action
 * finishes, its result callback or an EventBus event reloads the details with the same identifier,
 * so the screen is redrawn from fresh data. The delete event closes the screen instead.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.order.commodity.event.CommodityEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityOrderOutEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingEvent
import com.galtenix.hubuser.ui.order.commodity.event.DelCommodityEvent
import com.galtenix.hubuser.ui.order.commodity.event.RevokeRefundEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderDetailsInfo
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityOrderDetailsPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityOrderOperationPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderDetailsView
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderOperationView
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_commodity_order_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommodityOrderDetailsActivity : BaseActivity(), CommodityOrderDetailsView, To.RetryCallBack, CommodityOrderOperationView {

    /**
     * Order identifier supplied by the caller, read lazily on first use. Most reloads and button
     * actions dereference it with !!, so the activity needs this extra to be present.
     */
    private val str: String? by lazy {
        intent.getStringExtra("str")
    }
    /**
     * Starts with no data. It is filled, and attached to recycler_view, only when setOutImageView
     * receives refund pictures.
     */
    private val imageAdapter = UserDetailsPostImgAdapter(null)

    /**
     * Created on first use. Its bean field holds the order loaded last, which
     * intentCommodityZxingActivity reads for the store id and order number.
     */
    private val presenter: CommodityOrderDetailsPresenter by lazy {
        CommodityOrderDetailsPresenter(this, this, this)
    }

    /**
     * Runs the user actions (pay, cancel, refund, revoke, confirm receipt, scan, evaluate, phone)
     * and reports results through the CommodityOrderOperationView callbacks here, such as
     * onBalancePayCommodityDataRequest and onConfirmReceiptDataRequest.
     */
    private val operationPresenter: CommodityOrderOperationPresenter by lazy {
        CommodityOrderOperationPresenter(this, this, this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_commodity_order_details
    }

    override fun setActivityTitle() {
        // Subscribes the @Subscribe methods below, so actions completed on other screens can
        // refresh or close this one. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initActivityData() {
        // First load. The same call is repeated after each action, so the state-specific layout is
        // chosen again from the server's answer.
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {
            finish()
        }
        To.viewClick(cop_btn).subscribe {
            // Copies whatever text order_code shows, which is the order number set by
            // setOrderCodeView.
            ClipboardUtils.copyText(order_code.text)
        }
    }

    override fun setTitleLayoutView(s: String) {
        title_view.text = s
    }

    override fun setOneBtnLayoutView(s: String) {
        one_btn.text = s
    }

    override fun setSendModeLayoutView(s: String) {
        send_mode.text = s
    }

    override fun setFreightTextLayoutView(s: String) {
        freight_text.text = s
    }

    override fun discountPriceViewLayout(s: String) {
        discount_price.text = s
    }

    override fun setAllPriceNormalView(totalPrice: String) {
        all_price_normal.text = totalPrice
    }

    override fun setPriceNormalView(s: String) {
        price_normal.text = s
    }

    override fun setOrderStateView(s: String) {
        order_state.text = s
    }

    override fun setOrderCodeView(orderNum: String) {
        order_code.text = orderNum
    }

    override fun setOrderXdTimeView(createTime: String) {
        order_xd_time.text = createTime
    }

    override fun setPayTypeView(payType: String) {
        pay_type.text = payType
    }

    override fun setPayTimeView(payTime: String) {
        pay_time.text = payTime
    }

    override fun setContentView(s: String) {
        content_text.text = s
    }

    override fun setTitleLogoView(icCldd: Int) {
        title_logo.setImageResource(icCldd)
    }

    override fun setUserNameAndPhone(s: String) {
        user_name.text = s
    }

    override fun setTwoBtnView(s: String) {
        two_btn.text = s
    }

    override fun setOutReasonView(refundReason: String) {
        out_reason.text = refundReason
    }

    override fun setOutMoneyView(s: String) {
        out_price.text = s
    }

    override fun setOutAddTimeView(s: String) {
        out_add_time.text = s
    }

    override fun setOutCodeView(s: String) {
        out_code.text = s
    }

    override fun refuseContentView(refundReason: String) {
        refuse_content.text = refundReason
    }

    override fun setRefuseTimeView(refuseTime: String) {
        refuse_time.text = refuseTime
    }

    override fun setOutWcTimeTextView(s: String) {
        out_wc_time_text.text = s
    }

    override fun setFailTimeView(s: String) {
        fail_time.text = s
    }

    override fun setSendTimeView(sendTime: String) {
        send_time.text = sendTime
    }

    override fun setGetTextView(receiveTime: String) {
        get_text.text = receiveTime
    }

    override fun setZxingTimeView(activationTime: String) {
        zxing_time.text = activationTime
    }

    override fun setCommentTimeView(commentTime: String) {
        comment_time.text = commentTime
    }

    override fun setLogisticsView(logisticsNum: String, logistics: String) {
        // Both courier rows stay hidden unless the presenter supplies logistics data.
        kddh_layout.visibility = View.VISIBLE
        kdgs_layout.visibility = View.VISIBLE
        kdgs_text.text = logistics
        kddh_text.text = logisticsNum
    }

    override fun setOutImageView(refundPics: ArrayList<String>?) {
        // A null list leaves the picture grid untouched. Otherwise, tapping item i opens the image
        // viewer over the adapter's current list at that index. With 3 columns, 5 pictures lay out
        // as a row of 3 and a row of 2.
        if (refundPics != null) {
            imageAdapter.setNewData(refundPics)
            imageAdapter.setOnItemClickListener { _, _, i ->
                To.intentImage(imageAdapter.data as ArrayList<String>, i)
            }
            recycler_view.adapter = imageAdapter
            recycler_view.layoutManager = GridLayoutManager(this, 3)
        }
    }

    override fun setAddressLayoutView(address: String?, gone: Int) {
        // gone is the visibility the presenter chose for the address row. A null address keeps the
        // row's previous text.
        address_text.visibility = gone
        if (address != null) {
            address_text.text = address
        }
    }

    override fun setShopInfoViewLayout(data: CommodityOrderDetailsInfo) {
        mode_view.text = data.buyType
        name_view.text = data.productName
        // Ordinary priced item: a price of "12.50" shows as "实付款￥12.50", and buyNum 2 shows as
        // "数量x2".
        buy_price.text = "实付款￥" + data.price
        number_view.text = "数量x" + data.buyNum
        all_price.text = "总价￥" + data.totalPrice
        val productPic = data.productPic
        ImageLoad.setImage(productPic, image_view)
    }

    override fun setIntegralInfoViewLayout(data: CommodityOrderDetailsInfo) {
        mode_view.text = data.buyType
        name_view.text = data.productName
        number_view.text = "数量x" + data.buyNum
        // Points-exchange item: integralNum "300" shows as "300积分". totalPrice appears both as the
        // original price and in the integral price row, data.pay fills the points row, and the
        // three cash price rows are hidden.
        buy_price.text = data.integralNum + "积分"
        all_price.text = "原价￥" + data.totalPrice
        all_integral_price.text = "￥" + data.totalPrice
        all_integral_number.text = data.pay
        val productPic = data.productPic
        ImageLoad.setImage(productPic, image_view)
        all_price_normal_layout.visibility = View.GONE
        discount_price_layout.visibility = View.GONE
        price_normal_layout.visibility = View.GONE
        all_integral_price_layout.visibility = View.VISIBLE
        all_integral_number_layout.visibility = View.VISIBLE
    }

    override fun setPaymentLayoutView(data: CommodityOrderDetailsInfo) {
        // Awaiting payment: every time-related section is hidden. two_btn cancels the order with
        // index 0, and one_btn pays using data.payInfo.
        three_btn.visibility = View.GONE
        pay_layout.visibility = View.GONE
        pay_time_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(0, str!!)
        }
        To.viewClick(one_btn).subscribe {
            operationPresenter.orderPayClick(0, data.payInfo)
        }
    }

    override fun onBalancePayCommodityDataRequest(index: Int, data: BalancePayCommodityBean) {
        // A completed balance payment reloads the order so the page moves on to its next state.
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        // Payment finished through another path posts PaySucceedEvent. Delivery on the main thread
        // lets the reload touch views.
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    override fun setDeliverLayoutView(data: CommodityOrderDetailsInfo) {
        // Paid, awaiting shipment: payment info is shown. one_btn applies for a refund, and
        // two_btn contacts data.phone.
        three_btn.visibility = View.GONE
        pay_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        To.viewClick(one_btn).subscribe {
            operationPresenter.outOrderClick(0, str!!)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    override fun setReceivingLayoutView(data: CommodityOrderDetailsInfo) {
        // Shipped, awaiting receipt: one_btn confirms receipt, and its result comes back through
        // onConfirmReceiptDataRequest.
        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        To.viewClick(one_btn).subscribe {
            operationPresenter.confirmReceiptClick(0, str!!)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    override fun onConfirmReceiptDataRequest(index: Int, data: ConfirmReceiptBean) {
        // Unlike the other reloads, this uses a safe call, so a missing identifier skips the
        // reload.
        str?.let { presenter.getCommodityOrderDetailsDataApi(it) }
    }

    override fun setZxingLayoutView(data: CommodityOrderDetailsInfo) {
        // Awaiting a scan: one_btn starts the scanner through zxXingClick, and its result returns
        // through onActivityResult.
        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        get_layout.visibility = View.VISIBLE
        send_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            operationPresenter.zxXingClick()
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results that carry an Intent are passed on; cancelled scans are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            captureResult(data.extras)
        }
    }

    // Scanner result: result_type 1 = decoded, 2 = decoding failed
    private fun captureResult(bundle: Bundle?) {
        // A result_type other than 1 or 2 is ignored. For 1, any exception thrown while building
        // the next screen becomes a toast saying the code is not from this platform.
        if (bundle != null) {
            if (bundle.getInt("result_type") == 1) {
                try {
                    intentCommodityZxingActivity(bundle)
                } catch (e: Exception) {
                    Toast.makeText(context, "非本平台二维码", Toast.LENGTH_LONG).show()
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun intentCommodityZxingActivity(bundle: Bundle) {
        // result_string must be JSON matching ZxingJsonBean. A string Gson cannot parse, or a null
        // result, throws here, and captureResult turns that into the toast. Store id and order
        // number come from the last loaded order, and orderType is fixed to "1" before
        // CommodityZxingActivity opens.
        val string = bundle.getString("result_string")
        val gson = Gson()
        val data = gson.fromJson(string, ZxingJsonBean::class.java)
        data.shopId = presenter.bean?.storeId
        data.orderNumber = presenter.bean?.orderNum
        data.orderType = "1"
        To.intentBean(data as Serializable, CommodityZxingActivity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityZxingEventEvent(event: CommodityZxingEvent) {
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    override fun setEvaluateLayoutView(data: CommodityOrderDetailsInfo) {
        // Awaiting evaluation: two_btn contacts by phone. one_btn passes a snapshot of the product
        // fields, the order identifier and the label "普通商品" to the evaluation flow.
        three_btn.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        get_layout.visibility = View.VISIBLE
        send_time_layout.visibility = View.VISIBLE
        To.viewClick(two_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
        To.viewClick(one_btn).subscribe {
            //评价
            operationPresenter.evaluateClick(
                0,
                CommodityEvaluateOrderIntent(
                    data.buyType,
                    data.productName,
                    data.price,
                    data.buyNum,
                    data.totalPrice,
                    data.productPic,
                    str!!,
                    "普通商品"
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityEvaluateOrderEvent(event: CommodityEvaluateOrderEvent) {
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    override fun setCompleteLayoutView(data: CommodityOrderDetailsInfo) {
        // orderType "2" hides the scan and comment time rows; any other value shows them.
        if (data.orderType == "2") {
            zxing_layout.visibility = View.GONE
            comment_time_layout.visibility = View.GONE
        } else {
            zxing_layout.visibility = View.VISIBLE
            comment_time_layout.visibility = View.VISIBLE
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(0, str!!)
        }
        To.viewClick(one_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    /**
     * Refund in progress: one_btn, the only button left, contacts by phone, and out_layout shows
     * the refund details.
     */
    override fun setOutLoadingLayoutView(data: CommodityOrderDetailsInfo) {
        three_btn.visibility = View.GONE
        two_btn.visibility = View.GONE
        top_layout.visibility = View.GONE
        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        out_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    /**
     * Refund failed: the shop card and delivery details are hidden, and three buttons appear.
     * one_btn reapplies for the refund, two_btn revokes it, and three_btn contacts by phone.
     */
    override fun setOutFailLayoutView(data: CommodityOrderDetailsInfo) {
        get_layout.visibility = View.GONE
        user_name.visibility = View.GONE
        address_text.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        shop_info_layout.visibility = View.GONE
        three_btn.visibility = View.VISIBLE
        two_btn.visibility = View.VISIBLE
        out_layout.visibility = View.VISIBLE
        top_layout.visibility = View.VISIBLE
        refuse_content.visibility = View.VISIBLE
        fail_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            operationPresenter.outOrderClick(0, str!!)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.getRevokeRefundClick(0, str!!)
        }
        To.viewClick(three_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    /**
     * Refund completed: the refund amount type and completion time rows are shown, and only the
     * phone button remains.
     */
    override fun setOutOkLayoutView(data: CommodityOrderDetailsInfo) {
        three_btn.visibility = View.GONE
        two_btn.visibility = View.GONE
        top_layout.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        shop_info_layout.visibility = View.VISIBLE
        comment_time_layout.visibility = View.GONE
        out_layout.visibility = View.VISIBLE
        out_price_type.visibility = View.VISIBLE
        out_wc_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
    }

    /**
     * Refund refused: the refusal reason and time are shown. one_btn contacts by phone, and
     * two_btn goes through cancelOrderClick.
     */
    override fun setOutRefuseLayoutView(data: CommodityOrderDetailsInfo) {
        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE
        two_btn.visibility = View.VISIBLE
        refuse_content.visibility = View.VISIBLE
        refuse_time_layout.visibility = View.VISIBLE
        To.viewClick(one_btn).subscribe {
            //联系客服
            operationPresenter.orderPhoneClick(data.phone)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(0, str!!)
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onCommodityOrderDetailsDataRequest() {
        // Swaps in content_layout after a successful load. On error, errorLayout is shown with
        // this activity as the retry callback, which leads to retryApiClick.
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onCommodityOrderDetailsDataError() {
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityOrderOutEvent(event: CommodityOrderOutEvent) {
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDelCommodityEvent(event: DelCommodityEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRevokeRefundEvent(event: RevokeRefundEvent) {
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    /**
     * Retry repeats the same load with the same identifier.
     */
    override fun retryApiClick() {
        presenter.getCommodityOrderDetailsDataApi(str!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from delivering events to a destroyed activity and its
        // views.
        EventBus.getDefault().unregister(this)
    }
}
