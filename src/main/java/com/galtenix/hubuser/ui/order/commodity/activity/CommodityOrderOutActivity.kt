/*
 * Refund request screen for one commodity order: it loads the order's refund details, shows
 * product info, refund rule and amount, then collects a reason, a text note and selected images
 * and submits them. The activity only renders and collects input; the presenter makes the requests
 * and calls back the view methods. Input is written into presenter.body just before submitting. If
 * loading fails, an error layout is shown and retry repeats the same request. A successful submit
 * posts an event and shows a dialog whose callback closes the screen.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.dialog.CommodityOrderOutDialog
import com.galtenix.hubuser.ui.order.commodity.event.CommodityOrderOutEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOutOrderInfo
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityOrderOutPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderOutView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_commodity_order_out.*
import org.greenrobot.eventbus.EventBus

//商品申请退款页面
class CommodityOrderOutActivity: BaseActivity(),CommodityOrderOutView, To.RetryCallBack,
    ImageSelectUtils.CameraMultipleCallBack, CommodityOrderOutDialog.CommodityOrderOutDialogCall,
        AppOneDialog.AppToastDialogCall {

    override fun getActivityLayout(): Int = R.layout.activity_commodity_order_out

    override fun setActivityTitle() {
        title_content.text = "申请退款"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    /**
     * Lazy, so the extra is read on first use, after the activity has its intent; the !! at each
     * use throws if the "str" extra is missing.
     */
    private val str by lazy {
        intent.getStringExtra("str")
    }

    override fun initActivityData() {
        // Makes the success dialog non-cancelable, so the screen closes through dismissClick
        // rather than by dismissing the dialog.
        appToast.setCancelable(false)
        imageUtils.initMultipleImage(9)
        presenter.getCommodityOutOrderDataApi(str!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe {
            finish()
        }

        To.viewClick(one_btn).subscribe {
            oneBtnClick()
        }
    }

    private val imageUtils:ImageSelectUtils by lazy {
        ImageSelectUtils(this,this,null)
    }

    private val presenter:CommodityOrderOutPresenter by lazy {
        CommodityOrderOutPresenter(this,this,this)
    }

    /**
     * Copies the images and note into the request body on each tap; refundId is only set in
     * commodityOrderOutSelect, so without a picked reason the body keeps its previous value.
     */
    private fun oneBtnClick() {
        presenter.body.productPic = imageUtils.getResultMulti()
        presenter.body.refundReason = input_content.text.toString()
        presenter.sendCommodityOutDataApi()
    }

    override fun onCommodityOutOrderData() {
        To.showApiSucceedLayout(content_layout,errorLayout)
    }

    override fun onCommodityOutOrderDataError() {
        To.showApiErrorLayout(content_layout,errorLayout,this)
    }

    override fun setContentTextView(refundRule: String) {
        rich_text.text(refundRule)
    }

    override fun setOutPriceView(s: String) {
        out_price.text = s
    }

    override fun setShopInfoView(data: CommodityOutOrderInfo) {
        mode_view.text = data.buyType
        name_view.text = data.productName
        buy_price.text = "实付款￥${data.price}"
        number_view.text = "数量x${data.buyNum}"
        all_price.text = "总价￥${data.totalPrice}"
        ImageLoad.setImage(data.productPic,image_view)
    }

    private val appToast = AppOneDialog()

    /**
     * The reason picker becomes clickable only after the reasons have loaded, so taps before then
     * do nothing.
     */
    override fun setOutOrderListContent(reason: List<Reason>) {
        To.viewClick(out_type_layout).subscribe {
            outTypeLayoutClick(reason)
        }
    }

    override fun onSendCommodityOutData() {
        // Posted first, so subscribers to CommodityOrderOutEvent are notified even though this
        // screen closes once the dialog is acted on.
        EventBus.getDefault().post(CommodityOrderOutEvent())
        appToast.setContent("提交成功").
                setCall(this).show(this)
    }


    /**
     * A single dialog instance is reused for every opening of the reason picker.
     */
    private val outDialog = CommodityOrderOutDialog()

    private fun outTypeLayoutClick(reason:List<Reason>) {
        outDialog.setContentDialog(reason,this)
        outDialog.show(this)
    }

    override fun commodityOrderOutSelect(reason: Reason) {
        out_type_content.text = reason.refundReason
        // The request body holds the reason id as a string.
        presenter.body.refundId = reason.id.toString()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getCommodityOutOrderDataApi(str!!)
    }

    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        recycler_view.adapter = imageAdapter
        // Shows the selected images in a three-column grid.
        recycler_view.layoutManager = GridLayoutManager(this,3)
    }

    override fun dismissClick() {
        finish()
    }
}
