/*
 * Lists orders that can be chosen for activation, loading them through the presenter when the
 * screen starts and again on retry. The presenter builds the adapter and gives it back through
 * initCommodityZxingOrderAdapter, and it reports the outcome through callbacks that switch between
 * the content layout and the error layout.
 */
package com.galtenix.hubuser.ui.order.commodity.activity

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.order.commodity.adapter.CommodityZxingOrderAdapter
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityZxingOrderPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityZxingOrderView
import com.galtenix.hubuser.utils.other.To

class CommodityZxingOrderActivity : BaseActivity(), CommodityZxingOrderView, To.RetryCallBack {

    override fun getActivityLayout(): Int
        = R.layout.activity_commodity_zxing_order

    /**
     * Created lazily on first use, with this activity passed as all three arguments.
     */
    private val presenter: CommodityZxingOrderPresenter by lazy { CommodityZxingOrderPresenter(this, this, this)}

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "未激活订单"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    override fun initActivityData() {
        presenter.zxingOrderListDataApi()
    }

    override fun clickListener() {
        To.viewClick(findViewById<ImageView>(R.id.return_view)).subscribe {finish() }
    }

    /**
     * Attaches the adapter the presenter supplies to the list and gives it a vertical linear
     * layout.
     */
    override fun initCommodityZxingOrderAdapter(commodityZxingOrderAdapter: CommodityZxingOrderAdapter) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = commodityZxingOrderAdapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Passes this as the retry callback, so a retry tap on the error layout calls retryApiClick.
     */
    override fun onZxingOrderListDataError() {
        To.showApiErrorLayout(findViewById<LinearLayout>(R.id.content_layout),
                findViewById<RelativeLayout>(R.id.errorLayout),this)
    }

    override fun onZxingOrderListDataRequest() {
        To.showApiSucceedLayout(findViewById<LinearLayout>(R.id.content_layout),
                findViewById<RelativeLayout>(R.id.errorLayout))
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun retryApiClick() {
        // Repeats the same list request that initActivityData made.
        presenter.zxingOrderListDataApi()
    }
}
