/*
 * Shows the comments for one item, whose id arrives as the "str" intent extra. initActivityData
 * hands that id to CommodityCommentPresenter. The presenter calls back initFansSwipeRefreshUtils
 * to attach its refresh helper and adapter to the layout, and calls the loading callbacks to show
 * or hide the base activity's loading view.
 */
package com.galtenix.hubuser.ui.shopping.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.shopping.adapter.ServiceCommentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.ui.shopping.mvp.presenter.CommodityCommentPresenter
import com.galtenix.hubuser.ui.shopping.mvp.view.CommodityCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import kotlinx.android.synthetic.main.activity_commodity_comment.*

class CommodityCommentActivity : BaseActivity(), CommodityCommentView {
    // Read on first access, and null if the extra is missing.
    private val idStr by lazy {
        intent.getStringExtra("str")
    }
    private val presenter by lazy {
        CommodityCommentPresenter(
            this,
            this,
            this
        )
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_commodity_comment
    }

    override fun setActivityTitle() {
        title_content.text = "商品评价"
        return_view.setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        // The !! throws if the activity was started without a "str" extra.
        presenter.getCommodityCommentDataApi(idStr!!)
    }

    override fun clickListener() {
        To.viewClick(return_view).subscribe { finish() }
    }

    override fun initFansSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ServiceCommentItem>,
        serviceCommentAdapter: ServiceCommentAdapter
    ) {
        // The refresh helper takes over swipe_refresh, while the list itself gets a vertical
        // LinearLayoutManager and the presenter's adapter.
        swipeRefreshUtils.initSwipeRefreshLayout(swipe_refresh)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = serviceCommentAdapter
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }
}
