/*
 * Shows a refund request screen for one service order. On start it asks the presenter to load the
 * order, and the presenter fills the header, rule text, refund amount and reason picker through
 * this class's view callbacks, switching between the content and error layouts. Submitting copies
 * the order id, chosen images and typed text into the presenter's shared request body, which
 * already holds the refund id set when a reason was picked, and then sends it. On success it posts
 * an EventBus event and shows a non-cancelable dialog whose close callback finishes the activity.
 */
package com.galtenix.hubuser.ui.order.service.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xrichtext.XRichText

import com.makeramen.roundedimageview.RoundedImageView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.dialog.CommodityOrderOutDialog
import com.galtenix.hubuser.ui.order.commodity.event.CommodityOrderOutEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderOutInfo
import com.galtenix.hubuser.ui.order.service.mvp.presenter.ServiceOrderOutPresenter
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderOutView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To

import org.greenrobot.eventbus.EventBus

class ServiceOrderOutActivity : BaseActivity(), ServiceOrderOutView, To.RetryCallBack, ImageSelectUtils.CameraMultipleCallBack, CommodityOrderOutDialog.CommodityOrderOutDialogCall, AppOneDialog.AppToastDialogCall {

    /**
     * The order id comes from the "str" intent extra, and every later use force-unwraps it, so
     * opening the screen without that extra throws when loading starts.
     */
    private val orderId: String? by lazy { intent.getStringExtra("str") }
    private val imageUtils: ImageSelectUtils by lazy { ImageSelectUtils(this, this, null) }
    private val presenter: ServiceOrderOutPresenter by lazy { ServiceOrderOutPresenter(this, this, this) }
    /**
     * Kept as fields so the same dialog instances are reused each time they are shown.
     */
    private val appToast: AppOneDialog = AppOneDialog()
    private val outDialog: CommodityOrderOutDialog = CommodityOrderOutDialog()

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "申请退款"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Made non-cancelable so the dialog can only be left through its callback, which finishes
        // the activity.
        appToast.setCancelable(false)
        // Caps the multi-image picker at nine pictures.
        imageUtils.initMultipleImage(9)
        presenter.getServiceOrderOutDataApi(orderId!!)
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe { finish() }
        To.viewClick(findViewById<TextView>(R.id.one_btn)).subscribe { oneBtnClick() }
    }

    private fun oneBtnClick() {
        // refundId is not set here because commodityOrderOutSelect writes it when a reason is
        // picked, so submitting before picking leaves whatever value the body already held.
        presenter.body.orderId = orderId!!
        presenter.body.productPic = imageUtils.getResultMulti()
        presenter.body.refundReason = findViewById<EditText>(R.id.input_content).text.toString()
        presenter.sendCommodityOutDataApi()
    }

    override fun onServiceOrderOutData() {
                To.showApiSucceedLayout(findViewById<LinearLayout>(R.id.content_layout), findViewById<RelativeLayout>(R.id.errorLayout))
    }

    override fun onServiceOrderOutDataError() {
                To.showApiErrorLayout(findViewById<LinearLayout>(R.id.content_layout), findViewById<RelativeLayout>(R.id.errorLayout), this)
    }

    override fun setServiceInfoView(data: ServiceOrderOutInfo) {
        findViewById<TextView>(R.id.name_view).text = data.serviceName
        findViewById<TextView>(R.id.order_time).text = "下单时间：${data.createTime}"
        findViewById<TextView>(R.id.time_view).text = "服务时间：${data.serviceTime}"
        // Only orderType "1" selects the first label; any other value, null included, falls to the
        // second.
        findViewById<TextView>(R.id.mode_view).text = "服务类型：${if (data.orderType == "1") "上门服务" else "预约到店"}"

        ImageLoad.setImage(data.servicePic, findViewById<RoundedImageView>(R.id.image_view))
    }

    override fun setContentTextView(refundRule: String) {
        findViewById<XRichText>(R.id.rich_text).text(refundRule)
    }

    override fun setOutOrderListContent(reason: List<Reason>) {
        // The click handler is attached only after the reasons arrive, so tapping the row before
        // the data has loaded does nothing.
        To.viewClick(findViewById<RelativeLayout>(R.id.out_type_layout)).subscribe {
            outTypeLayoutClick(reason)
        }
    }

    private fun outTypeLayoutClick(reason: List<Reason>) {
        outDialog.setContentDialog(reason, this)
        outDialog.show(this)
    }

    override fun commodityOrderOutSelect(reason: Reason) {
        findViewById<TextView>(R.id.out_type_content).text = reason.refundReason
        // The reason id is stored as a string on the shared body that sendCommodityOutDataApi
        // submits.
        presenter.body.refundId = reason.id.toString()
    }

    override fun onSendCommodityOutData() {
        // Notifies EventBus subscribers of the submitted refund before the confirmation dialog
        // appears.
        EventBus.getDefault().post(CommodityOrderOutEvent())
        appToast.setContent("提交成功")
                .setCall(this)
                .show(this)
    }

    override fun setOutPriceView(s: String) {
        findViewById<TextView>(R.id.out_price).text = s
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // The retry button on the error layout repeats the initial load with the same order id.
        presenter.getServiceOrderOutDataApi(orderId!!)
    }

    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = imageAdapter
        // Lays out the selected images in a three-column grid.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(this, 3)
    }

    override fun getActivityLayout() = R.layout.activity_service_order_out

    override fun dismissClick() {
        // Runs when the success dialog is closed, ending the screen.
        finish()
    }
}
