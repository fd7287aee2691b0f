/*
 * Shows the details screen for one commodity, whose id arrives as the "str" intent extra. The
 * presenter loads the details and pushes each piece back through the view callbacks: prices,
 * banner, store info, comment list and collect state. Shop and collect clicks are handled by the
 * presenter, while the order, comment and navigation buttons open other activities with the same
 * id. A failed load shows an error layout whose retry runs the same load again, so the id must be
 * present before any of these calls.
 */
package com.galtenix.hubuser.ui.shopping.activity

import android.graphics.Color
import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessCommentAdapter
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentBannerAdapter
import com.galtenix.hubuser.ui.shopping.mvp.presenter.CommodityDetailsPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.CommodityDetailsView
import com.galtenix.hubuser.utils.img.ImageLoad.setImage
import com.galtenix.hubuser.utils.other.To
import com.galtenix.hubuser.utils.other.To.intentStr
import com.galtenix.hubuser.utils.other.To.showApiErrorLayout
import com.galtenix.hubuser.utils.other.To.showApiSucceedLayout
import com.galtenix.hubuser.utils.other.To.viewClick
import kotlinx.android.synthetic.main.activity_commodity_details.*

class CommodityDetailsActivity : BaseActivity(), CommodityDetailsView, To.RetryCallBack {

    //商品ID
    private val id by lazy { intent.getStringExtra("str") }

    // Built lazily on first access, so the load call in initActivityData or a click creates it.
    private val presenter by lazy { CommodityDetailsPresenter(this, this, this) }

    override fun getActivityLayout(): Int = R.layout.activity_commodity_details

    override fun setActivityTitle() {
        title_content.text = "商品详情"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // Throws a NullPointerException if the launching intent carries no "str" extra.
        presenter.getCommodityDetailsDataApi(id!!)
    }

    override fun clickListener() {
        viewClick(return_view).subscribe { finish() }
        // The store layout and the shop button both route to the same presenter handler.
        viewClick(dp_layout).subscribe { presenter.shopClick() }
        viewClick(shop_btn).subscribe { presenter.shopClick() }
        viewClick(collect_btn).subscribe { presenter.collectClick() }
        // The three navigation buttons each pass the commodity id on as the "str" string to their
        // target activity.
        viewClick(door_btn).subscribe { intentStr(id!!, InputOrderActivity::class.java) }
        viewClick(more_btn).subscribe { intentStr(id!!, CommodityCommentActivity::class.java) }
        viewClick(navigation_btn).subscribe { intentStr(id!!, NewInputOrderActivity::class.java) }
    }

    override fun onCommodityDetailsDataRequest() {
        // Called after a successful load, with both the content layout and the error layout handed
        // to the helper.
        showApiSucceedLayout(content_layout, errorLayout)
    }

    override fun onCommodityDetailsDataError() {
        // This activity is passed as the retry callback, so the error layout's retry lands in
        // retryApiClick.
        showApiErrorLayout(content_layout, errorLayout, this)
    }

    override fun setMonthNumberAndCommodityName(monthNumber: String, productName: String) {
        number_view.text = monthNumber
        commodity_name.text = productName
    }

    override fun setCommodityPriceView(retailPrice: String, vipPrice: String, newPrice: String) {
        retail_price.text = retailPrice
        vip_price.text = vipPrice
        new_price.text = newPrice
    }

    // The flash-sale layout hides the VIP price and shows only the retail price and a
    // struck-through price.
    override fun setSecKillPriceView(retailPrice: String, newPrice: String) {
        vip_price.visibility = View.GONE
        retail_price.text = retailPrice
        new_price.text = newPrice
        // Assigning flags replaces any earlier paint flags instead of adding to them, so
        // anti-aliasing is set again here.
        new_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }


    override fun setCommodityDetailsCommentView(commentNumber: String) {
        comment_number.text = commentNumber
    }

    override fun initBusinessCommentAdapter(businessCommentAdapter: BusinessCommentAdapter) {
        recycler_view.adapter = businessCommentAdapter
        recycler_view.layoutManager = LinearLayoutManager(this)
    }

    override fun setCommodityDetailsBanner(banner: ArrayList<String>) {
        initConvenientBanner(banner_view as ConvenientBanner<String>, banner)
    }

    override fun setStoreNameAndLogoView(storeName: String, storeLogo: String) {
        user_name.text = storeName
        setImage(storeLogo, image_view)
    }

    override fun setStoreScoreNumberView(score: Float) {
        rating_bar.rating = score
        // The score appears as Kotlin's Float text, so 4.5 shows as "4.5" and 4 shows as "4.0".
        commit_number.text = "$score"
    }

    override fun setUserCollectCommodityView(collected: Boolean) {
        val rightDrawable = if (collected)
            resources.getDrawable(R.mipmap.ic_sjsc_true)
        else
            resources.getDrawable(R.mipmap.ic_sjsc_false)
        // The second argument is the top slot, so the collect icon is drawn above the button text.
        collect_btn.setCompoundDrawablesWithIntrinsicBounds(null, rightDrawable, null, null)
    }

    override fun setCommodityDetailsInfoImg(remarks: String) {
        rich_text.text(remarks)
    }

    override fun setStoreAddsView(address: String) {
        business_address_text.text = address
    }


    override fun setStoreStateAndTimeView(state: String, time: String) {
        // Only the exact string "0" shows the resting style, and any other value, including an
        // empty string, shows the open style.
        if ("0" == state){
            state_view.setBackgroundResource(R.drawable.shape_gradient_hi_35)
            state_view.setTextColor(Color.parseColor("#999999"))
            state_view.text = "休息中"
        }else{
            state_view.setBackgroundResource(R.drawable.shape_gradient_yellow_35)
            state_view.setTextColor(Color.parseColor("#333333"))
            state_view.text = "营业中"
        }
    }


    // Each page comes from a new ServiceCommentBannerAdapter, and the two indicator drawables
    // serve as the unfocused and focused dots. The banner turns every 5,000 ms, and tapping a page
    // opens the image viewer with the whole list and the tapped position.
    private fun initConvenientBanner(convenientBanner: ConvenientBanner<String>, bannerList: List<String>) {
        convenientBanner.setPages(CBViewHolderCreator<ServiceCommentBannerAdapter> { ServiceCommentBannerAdapter() }, bannerList)
                .setPageIndicator(intArrayOf(R.drawable.shape_point_unfocused, R.drawable.shape_point_focused))
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5_000).setOnItemClickListener { position -> To.intentImage(bannerList as ArrayList<String>, position) }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Repeats the first load with the same id, so it also throws if the extra is missing.
        presenter.getCommodityDetailsDataApi(id!!)
    }
}
