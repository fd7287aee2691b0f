/*
 * Shows the detail page of one trade-in order and lets the user act on it according to its state.
 * The order id comes from the launching intent's "str" extra and is fetched through
 * NewOrderDetailsPresenter. As that presenter's view, the activity fills text fields and the
 * old-wheel section, and a state method hides or shows sections and binds the buttons to
 * NewOrderOperationPresenter actions. A QR scan result arrives in onActivityResult and opens
 * CommodityZxingActivity. EventBus events posted elsewhere either close the page or fetch the
 * order again, so the page shows the new state.
 */
package com.galtenix.hubuser.ui.order.old.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityZxingActivity
import com.galtenix.hubuser.ui.order.commodity.event.CommodityEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingJsonBean
import com.galtenix.hubuser.ui.order.old.event.CompleteNewOrderEvent
import com.galtenix.hubuser.ui.order.old.event.DelNewOrderEvent
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailBean
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderDetailInfo
import com.galtenix.hubuser.ui.order.old.mvp.presenter.NewOrderDetailsPresenter
import com.galtenix.hubuser.ui.order.old.mvp.presenter.NewOrderOperationPresenter
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderDetailsView
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderOperationView
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_new_order_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 以旧换新订单详情页面
 */
class NewOrderDetailsActivity : BaseActivity() , NewOrderDetailsView , To.RetryCallBack ,
    NewOrderOperationView{

    /**
     * Starts with no data; oldShopInfoView attaches it to the grid and fills it with the hub
     * pictures.
     */
    private val imageAdapter = UserDetailsPostImgAdapter(null)
    /**
     * Read lazily from the "str" extra; every use applies !!, so a launch without that extra
     * throws on the first fetch.
     */
    private val orderId : String? by lazy { intent.getStringExtra("str") }
    /**
     * Lazy, so the presenter is built on first use, in initActivityData, with this activity passed
     * for all three constructor arguments.
     */
    private val presenter : NewOrderDetailsPresenter by lazy { NewOrderDetailsPresenter(this,this,this) }

    private val operationPresenter : NewOrderOperationPresenter by lazy { NewOrderOperationPresenter(this,this,context) }

    /**
     * Registration here is paired with the unregister in onDestroy; EventBus throws if the same
     * subscriber registers twice without unregistering.
     */
    override fun setActivityTitle() {
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun initActivityData() {
        // Only this call and the reload handlers below start a fetch; the view callbacks that
        // follow fill the page.
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe{
            finish()
        }
    }


    override fun setTitleLayoutView(s: String) {
        title_view.text = s
    }

    override fun setContentView(s: String) {
        content_text.text = s
    }

    override fun setUserNameAndPhone(s: String) {
        user_name.text = s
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

    override fun setOneBtnLayoutView(s: String) {
        one_btn.text = s
    }

    override fun setTwoBtnView(s: String) {
        two_btn.text = s
    }

    override fun setExamineTimeView(examineTime: String) {
        examine_time.text = examineTime
    }

    override fun setPayTypeView(payType: String) {
        pay_type.text = payType
    }

    override fun setPayTimeView(payTime: String) {
        pay_time.text = payTime
    }

    override fun setThreeBtnView(s: String) {
        three_btn.text = s
    }

    override fun setZxingTimeView(activationTime: String) {
        zxing_time.text = activationTime
    }

    override fun setCommentTimeView(commentTime: String) {
        comment_time.text = commentTime
    }

    override fun setRefuseTimeView(refuseTime: String) {
        refuse_time.text = refuseTime
    }

    /**
     * Freight and purchase mode are fixed texts; the other fields come from data, and the
     * discount's sign depends on its value.
     */
    override fun setShopInfoView(data: NewOrderDetailInfo) {
        freight_text.text = "无"
        mode_view.text = "购买方式：以旧换新"
        name_view.text = data.productName
        all_price_normal.text = data.totalPrice
        buy_price.text = "实付款￥${data.price}"
        number_view.text = "数量x${data.buyNum}"
        all_price.text = "总价￥${data.totalPrice}"
        price_normal.text = "￥${data.price}"
        val pic = data.productPic
        ImageLoad.setImage(pic,image_view)

        // A value of zero or below gets a plus sign and a positive one a minus, so "0" shows "+￥0"
        // and "5" shows "-￥5"; a value that cannot be parsed as a number throws here.
        if (data.discountPrice.toDouble() <= 0){
            discount_price.text = "+￥${data.discountPrice}"
        }else{
            discount_price.text = "-￥${data.discountPrice}"
        }

    }

    override fun oldShopInfoView(data: NewOrderDetailInfo) {
        // A null or blank hub number is shown as the offline old-wheel text instead of an empty
        // field.
        if (data.hubNum.isNullOrBlank()){
            hubNum.text = "线下购买旧轮毂"
        }else{
            hubNum.text = data.hubNum
        }
        hubWeight.text = "${data.weight}kg"

        recycler_img_view.adapter = imageAdapter
        // Three columns of hub pictures.
        recycler_img_view.layoutManager = GridLayoutManager(this,3)
        imageAdapter.setNewData(data.hubPics)

        // Tapping a picture opens the image viewer at that position, with the adapter's current
        // list cast to ArrayList<String>.
        imageAdapter.setOnItemClickListener { _, _, position ->
            To.intentImage(imageAdapter.data as ArrayList<String>,position)
        }

        // Only hubType 0 hides the hub number row; any other value shows it, with the same-brand
        // label.
        if (data.hubType == 0){
            hubType.text = "非本品牌轮毂"
            hubNum_layout.visibility = View.GONE
        }else{
            hubType.text = "同品牌轮毂"
            hubNum_layout.visibility = View.VISIBLE
        }



    }

    /**
     * Each state method below sets the visibility of only the sections it names; any other section
     * keeps its earlier visibility. Here two_btn cancels the order and one_btn phones, and
     * examineTime_layout is not touched.
     */
    override fun examineViewLayout(data: NewOrderDetailInfo) {
        three_btn.visibility = View.GONE
        pay_layout.visibility = View.GONE
        pay_time_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!,0)
        }

        To.viewClick(one_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }

    }

    /**
     * Payment state: one_btn pays with data.payInfo, two_btn phones, and three_btn, shown only in
     * this state, cancels.
     */
    override fun paymentViewLayout(data: NewOrderDetailInfo) {

        pay_layout.visibility = View.GONE
        pay_time_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        three_btn.visibility = View.VISIBLE
        examineTime_layout.visibility = View.VISIBLE

        To.viewClick(one_btn).subscribe {
            operationPresenter.payOrderClick(data.payInfo,0)
        }

        To.viewClick(two_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }

        To.viewClick(three_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!,0)
        }

    }

    /**
     * Service state shows the payment and examine rows; one_btn completes the order and two_btn
     * phones.
     */
    override fun serviceViewLayout(data: NewOrderDetailInfo) {

        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        pay_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        examineTime_layout.visibility = View.VISIBLE

        To.viewClick(one_btn).subscribe {
            operationPresenter.completeClick(orderId!!,0)
        }
        To.viewClick(two_btn).subscribe {
           operationPresenter.phoneClick(data.phone,0)
        }

    }

    /**
     * Same sections as the service state, but one_btn goes to the scan action for this order.
     */
    override fun zxingViewLayout(data: NewOrderDetailInfo) {
        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        pay_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        examineTime_layout.visibility = View.VISIBLE

        To.viewClick(one_btn).subscribe {
            operationPresenter.zxingClick(orderId!!,0)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }
    }

    /**
     * Every requestCode is handled, so any result returned with RESULT_OK and non-null data is
     * treated as a scan result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (data != null) {
                captureResult(data.extras)
            }
        }

    }

    /**
     * A missing "result_type" reads as 0, which matches neither branch, so nothing is shown.
     */
    private fun captureResult(bundle : Bundle?){
        if (bundle == null){
            return
        }
        // 1: 扫码解析成功，2: 扫码解析失败
        if (bundle.getInt("result_type") == 1) {
            // Any exception while reading or parsing the scanned text, including JSON that Gson
            // rejects, ends in the "not a code from this platform" toast.
            try {
                intentCommodityZxingActivity(bundle)
            }catch (e : Exception){
                Toast.makeText(context,"非本平台二维码",Toast.LENGTH_LONG).show()
            }
        } else if (bundle.getInt("result_type") == 2) {
            Toast.makeText(context,"解析二维码失败",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Gson returns null for a null string, so a missing "result_string" throws at the next line
     * and reaches the caller's toast.
     */
    private fun intentCommodityZxingActivity(bundle : Bundle){
        val resultString = bundle.getString("result_string")
        val resultBean = Gson().fromJson(resultString,ZxingJsonBean::class.java)
        // If the detail has not loaded yet, presenter.bean is null and shopId and orderNumber stay
        // null.
        resultBean.shopId = presenter.bean?.storeId
        resultBean.orderType = "2"
        resultBean.orderNumber = presenter.bean?.orderNum
        // The edited bean is passed on as Serializable to CommodityZxingActivity.
        To.intentBean(resultBean as Serializable,CommodityZxingActivity::class.java)
    }


    /**
     * The first block hides zxing_layout and the second shows it again; only the last assignment
     * counts, so the scan row stays visible.
     */
    override fun evaluateViewLayout(data: NewOrderDetailInfo) {

        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        zxing_layout.visibility = View.VISIBLE
        pay_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        examineTime_layout.visibility = View.VISIBLE

        To.viewClick(two_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }

        // Packs the order's product fields, this orderId and the trade-in label into the intent
        // bean for the evaluate action.
        To.viewClick(one_btn).subscribe {
            val bean = CommodityEvaluateOrderIntent(data.buyType ,
                data.productName ,
                data.price,
                data.buyNum,
                data.totalPrice,
                data.productPic,
                orderId!!,"以旧换新")
            operationPresenter.evaluateClick(0,bean)
        }


    }

    /**
     * Unlike the evaluate state, this one also shows the comment time row.
     */
    override fun completeViewLayout(data: NewOrderDetailInfo) {

        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE

        zxing_layout.visibility = View.VISIBLE
        pay_layout.visibility = View.VISIBLE
        pay_time_layout.visibility = View.VISIBLE
        examineTime_layout.visibility = View.VISIBLE
        comment_time_layout.visibility = View.VISIBLE

        // In the complete state, as in the refuse state, one_btn phones and two_btn deletes, as their labels say.
        To.viewClick(one_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }

        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!,0)
        }


    }

    /**
     * Refuse is the only state that sets refuse_time_layout, here to VISIBLE, while it hides the
     * payment and examine rows.
     */
    override fun refuseViewLayout(data: NewOrderDetailInfo) {

        three_btn.visibility = View.GONE
        get_layout.visibility = View.GONE
        zxing_layout.visibility = View.GONE
        send_time_layout.visibility = View.GONE
        comment_time_layout.visibility = View.GONE

        pay_layout.visibility = View.GONE
        pay_time_layout.visibility = View.GONE
        examineTime_layout.visibility = View.GONE
        refuse_time_layout.visibility = View.VISIBLE

        To.viewClick(one_btn).subscribe {
            operationPresenter.phoneClick(data.phone,0)
        }
        To.viewClick(two_btn).subscribe {
            operationPresenter.cancelOrderClick(orderId!!,0)
        }

    }


    /**
     * Deleting the order ends the page, since there is nothing left to show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDelNewOrderEvent(event: DelNewOrderEvent){
        //删除订单
        finish()
    }

    /**
     * The handlers from here down all fetch the order again on the main thread, so the state
     * layout reflects the payment, completion, scan or evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderPayEvent(event: ServiceOrderPayEvent){
        //支付订单
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEventEvent(event: PaySucceedEvent){
        // 支付成功
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCompleteNewOrderEvent(event: CompleteNewOrderEvent){
        //完成订单
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityZxingEvent(event: CommodityZxingEvent){
        //二维码
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityEvaluateOrderEvent(event: CommodityEvaluateOrderEvent){
        //评价
        presenter.getNewOrderDetailDataApi(orderId!!)
    }



    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Called from the error layout, which gets this activity as its retry callback in
     * onNewOrderDetailDataError.
     */
    override fun retryApiClick() {
        presenter.getNewOrderDetailDataApi(orderId!!)
    }

    /**
     * The data argument is not read here; only the content layout is swapped in for the error
     * layout.
     */
    override fun onNewOrderDetailDataRequest(data: NewOrderDetailBean) {
        To.showApiSucceedLayout(content_layout,errorLayout)
    }

    override fun onNewOrderDetailDataError() {
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }

    /**
     * Unregisters so EventBus stops calling handlers on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_new_order_details
    }
}
