/*
 * Shows one product's details, fetched by the presenter for the string in the "str" extra. The
 * request starts directly in initActivityData, with no permission or location step. The presenter
 * then switches between the content and error layouts through the view callbacks. It also hands a
 * HubDetailInfo to onHubDetailsViewData, which copies the fields into text views and loads the
 * product picture. Retry repeats the same request.
 */
package com.galtenix.hubuser.ui.user.activity

import android.widget.ImageView
import android.widget.TextView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.user.mvp.bean.HubDetailInfo
import com.galtenix.hubuser.ui.user.mvp.presenter.HubDetailsPresenter
import com.galtenix.hubuser.ui.user.mvp.view.HubDetailsView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

//轮毂详情
class HubDetailsActivity :BaseActivity(),HubDetailsView, To.RetryCallBack {
    /**
     * Lazily read; the !! in initActivityData and retryApiClick throws if the extra is missing.
     */
    private val str by lazy{intent.getStringExtra("str")}
    override fun getActivityLayout(): Int {
        return R.layout.activity_hub_details
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text="产品详情"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.getHubDetailDataApi(str!!)
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view)).subscribe{
            finish()
        }
    }

    override fun onHubDetailDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout))
    }

    override fun onHubDetailDataError() {
        // Passing this as the To.RetryCallBack is how retryApiClick is tied to the error layout.
        To.showApiErrorLayout(findViewById(R.id.content_layout),findViewById(R.id.errorLayout),this)
    }

    override fun onHubDetailsViewData(data: HubDetailInfo) {
        // Each field goes straight into its text view with no formatting or null substitution.
        findViewById<TextView>(R.id.order_code).text=data.productNum
        findViewById<TextView>(R.id.cp_time_view).text=data.produceTime
        findViewById<TextView>(R.id.sc_pc_view).text=data.produceNum
        findViewById<TextView>(R.id.sc_adds).text=data.produceAddress
        findViewById<TextView>(R.id.sc_cs_view).text=data.productParam
        findViewById<TextView>(R.id.bx_rq_view).text=data.guaranteeDate
        findViewById<TextView>(R.id.car_time).text=data.installTime
        findViewById<TextView>(R.id.car_address_text).text=data.installAddress
        findViewById<TextView>(R.id.car_xh_view).text=data.truckModel
        findViewById<TextView>(R.id.car_cp_view).text=data.truckMessage
        // The picture is loaded through ImageLoad into image_view, separately from the text
        // fields.
        ImageLoad.setImage(data.productPic,findViewById(R.id.image_view))
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        presenter.getHubDetailDataApi(str!!)
    }

    /**
     * Lazy, so it is first built when initActivityData requests the details.
     */
    private val presenter by lazy { HubDetailsPresenter(this,this,this ) }
}
