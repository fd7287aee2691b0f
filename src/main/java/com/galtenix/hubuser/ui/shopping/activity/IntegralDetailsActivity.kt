/*
 * Shows one points product. initActivityData asks IntegralDetailsPresenter for it, and the
 * presenter's IntegralDetailsView callbacks fill the banner, the struck-through and points prices,
 * the name and number, and the rich-text description. Both order buttons read the loaded bean back
 * from the presenter. A failed load shows errorLayout, and its retry comes back through
 * retryApiClick, which repeats the same request.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.graphics.Paint

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentBannerAdapter
import com.galtenix.hubuser.ui.shopping.mvp.presenter.IntegralDetailsPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralDetailsView
import com.galtenix.hubuser.utils.other.To
import kotlinx.android.synthetic.main.activity_integral_details.*

import java.util.ArrayList

/**
 * 积分商品详情
 * Opened from the points mall with the product id under "str". Exchange pays with points
 * (index 1), buy pays the original price (index 0); both go on to IntegralOrderActivity with the
 * loaded IntegralDetailsInfo.
 */
class IntegralDetailsActivity : BaseActivity(), IntegralDetailsView, To.RetryCallBack {

    //积分商品ID
    private val strId by lazy { intent.getStringExtra("str") }

    /**
     * Created on first use, and this activity is passed for all three constructor arguments.
     */
    private val presenter by lazy { IntegralDetailsPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_integral_details

    override fun setActivityTitle() {
        // The title is fixed here, and the back arrow set here is wired up in clickListener.
        title_content.text = "商品详情"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // strId!! requires the "str" extra; without it this throws before any request is made.
        presenter.getIntegralDetailsDataApi(strId!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
        To.viewClick(integral_btn).subscribe { intentOrder(1) }
        To.viewClick(price_btn).subscribe { intentOrder(0) }
    }

    /**
     * Does nothing until the details have loaded.
     */
    private fun intentOrder(index: Int) {
        val bean = presenter.getBean() ?: return
        // Passes bean.data, not the whole response, together with the payment index chosen by the
        // button.
        To.intentBean(bean.data, index, IntegralOrderActivity::class.java)
    }

    override fun setCommodityBannerView(data: List<String?>) {
        // Null URLs are dropped and the rest are copied into the ArrayList the banner setup takes;
        // for example, [a, null, b] shows two pages.
        initConvenientBanner(banner_view as ConvenientBanner<String>, ArrayList(data.filterNotNull()))
    }

    private fun initConvenientBanner(convenientBanner: ConvenientBanner<String>, bannerList: ArrayList<String>) {
        // Pages advance every 5000 ms, and tapping one opens the image viewer on the same list at
        // the tapped position.
        convenientBanner.setPages(CBViewHolderCreator<ServiceCommentBannerAdapter> { ServiceCommentBannerAdapter() }, bannerList)
            .setPageIndicator(intArrayOf(R.drawable.shape_point_unfocused, R.drawable.shape_point_focused))
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .startTurning(5_000)
            .setOnItemClickListener { position -> To.intentImage(bannerList, position) }
    }

    override fun setCommodityPriceIntegral(price: String, integral: String) {
        retail_price.text = price
        // The original price is shown struck through next to the points price.
        retail_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        integral_price.text = integral
    }

    override fun setCommodityNameAndNumber(name: String, number: String) {
        commodity_name.text = name
        number_view.text = number
    }

    override fun setCommodityInfoContentView(data: String) {
        rich_text.text(data)
    }

    override fun onIntegralDetailsDataRequest() {
        To.showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onIntegralDetailsDataError() {
        // This activity is passed as the To.RetryCallBack, so a retry from the error layout
        // reaches retryApiClick.
        To.showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Repeats the details request with the same id as the first load.
        presenter.getIntegralDetailsDataApi(strId!!)
    }
}
