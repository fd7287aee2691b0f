/*
 * Shows one order awaiting review and submits the user's review of that commodity. The order
 * details arrive as a serializable extra and fill the labels during data setup. The presenter's
 * shared request body gets the order type at that point. Every other field is written on each
 * submit tap, just before commentProductDataApi is called. Picked images come from
 * ImageSelectUtils, capped at nine. An image adapter delivered through bindingAdapter shows them
 * in a grid, and the loading dialogs are handed to the base activity.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityEvaluateOrderPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityEvaluateOrderView
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.ImageMultiAdapter
import com.galtenix.hubuser.utils.img.ImageSelectUtils
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_commodity_evaluate_order.*

/**
 * @content 商品订单待评价页面处理
 */
class CommodityEvaluateOrderActivity : BaseActivity(), CommodityEvaluateOrderView,
    ImageSelectUtils.CameraMultipleCallBack {

    private val imageSelectUtils by lazy {
        ImageSelectUtils(this, this, null)
    }

    /**
     * 上页面传递的详情实体
     */
    private val detailsInfo by lazy {
        // The launching intent must carry a CommodityEvaluateOrderIntent under the key "bean"; the
        // cast throws if the extra is absent or of another type.
        intent.getSerializableExtra("bean") as CommodityEvaluateOrderIntent
    }

    private val presenter by lazy {
        CommodityEvaluateOrderPresenter(
            this,
            this,
            this
        )
    }

    override fun getActivityLayout(): Int = R.layout.activity_commodity_evaluate_order

    override fun setActivityTitle() {
        title_content!!.text = "待评价"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        imageSelectUtils.initMultipleImage(9) //设置最大选择图片数量
        // Only the type is set here, so the same body carries it into every submit request.
        presenter.body.type = detailsInfo.type
        mode_view.text = detailsInfo.buyType
        name_view.text = detailsInfo.productName
        buy_price.text = "实付款￥" + detailsInfo.price
        number_view.text = "数量x" + detailsInfo.buyNum
        all_price.text = "总价￥" + detailsInfo.totalPrice
        //绑定商品图片数据
        ImageLoad.setImage(detailsInfo.productPic, image_view)
    }

    override fun clickListener() {
        //返回按钮监听
        To.viewClick(return_view).subscribe { finish() }
        //提交按钮
        To.viewClick(one_btn).subscribe { oneClick() }
    }

    // Reads the inputs at tap time and then sends them, so a repeated tap resends the current
    // values. The star rating is truncated to a whole number, so 3.5 stars is sent as "3".
    private fun oneClick() {
        presenter.body.orderId = detailsInfo.id //订单id
        presenter.body.content = input_content.text.toString() //评价内容
        //获取评星
        presenter.body.praise = rating_bar.rating.toInt().toString()
        //获取图片路径数组
        presenter.body.productPics = imageSelectUtils.getResultMulti()
        //请求商品评价接口数据
        presenter.commentProductDataApi()
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()

    //绑定适配器
    override fun bindingAdapter(imageAdapter: ImageMultiAdapter) {
        recycler_view.adapter = imageAdapter
        // Lays the picked images out three per row.
        recycler_view.layoutManager = GridLayoutManager(this, 3)
    }
}
