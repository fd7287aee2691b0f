/*
 * Lets the user rate and review a finished service order. The order summary arrives as a
 * serialized ServiceEvaluateOrderIntent under the key "bean" and fills the header views.
 * ImageSelectUtils collects photos and hands back its adapter through bindingAdapter. Tapping
 * one_btn copies the order id, text, star rating and chosen images into the presenter's body and
 * asks the presenter to submit it. The loading dialog is shown and hidden through the view
 * callbacks.
 */
package com.galtenix.hubuser.ui.order.service.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.service.mvp.presenter.ServiceEvaluateOrderPresenter
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceEvaluateOrderView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_service_evaluate_order.*

//服务评价界面
class ServiceEvaluateOrderActivity : BaseActivity(),ImageSelectUtils.CameraMultipleCallBack,
    ServiceEvaluateOrderView{
    //图片处理类
    private val imageSelectUtils by lazy { ImageSelectUtils(this,this,null) }
    //服务评价P层
    private val presenter by lazy { ServiceEvaluateOrderPresenter(this,this,this) }
    //接收传递过来的数据
    private val info by lazy { intent.getSerializableExtra("bean") as ServiceEvaluateOrderIntent }
    override fun getActivityLayout(): Int {
        return R.layout.activity_service_evaluate_order
    }

    override fun setActivityTitle() {
        title_content.text = "待评价"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        //初始化数据
        initLayoutDataView()
        // Passes 9 to the multi-image picker setup; the selected images are read back later by
        // getResultMulti when the review is submitted.
        imageSelectUtils.initMultipleImage(9)
    }

    //设置页面数据
    private fun initLayoutDataView(){
        // Reading info here is its first access, so a missing or differently typed "bean" extra
        // makes the cast throw at this point.
        name_view.text = info.serviceName
        order_time.text = "下单时间："+info.createTime
        time_view.text = "服务时间："+info.serviceTime
        //订单类型 "1" 为上门服务
        mode_view.text = "服务类型："+if(info.orderType == "1") "上门服务" else "预约到店"
        ImageLoad.setImage(info.servicePic,image_view)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(one_btn).subscribe { oneClick() }
    }

    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        recycler_view.adapter = imageAdapter
        recycler_view.layoutManager = GridLayoutManager(this,3)
    }

    //提交评价
    private fun oneClick() {
        presenter.body.orderId = info.id
        presenter.body.content = input_content.text.toString()
        // The rating bar's float is truncated, not rounded: 3.5 stars is sent as "3".
        presenter.body.praise = rating_not_bar.rating.toInt().toString()
        presenter.body.productPics = imageSelectUtils.getResultMulti()
        presenter.commentProductDataApi()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
