/*
 * Drives the trade-in order list screen by owning the request body, the list request, the adapter
 * and a SwipeRefreshUtils, and by turning list and row events into requests or operation calls.
 * getNewOrderListDataApi must run first, because it requests page 1 and hands the refresh helper
 * and adapter to the view. Refresh and load-more reuse the one shared newOrderListBody, so the
 * type and page number carry over between requests. Row actions go to a lazily built
 * NewOrderOperationPresenter, which reports loading state back through this class.
 */
package com.galtenix.hubuser.ui.order.old.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.commodity.event.ZxingIntentEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.old.activity.NewOrderDetailsActivity
import com.galtenix.hubuser.ui.order.old.adapter.NewOrderAdapter
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListBean
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListItem
import com.galtenix.hubuser.ui.order.old.mvp.body.NewOrderListBody
import com.galtenix.hubuser.ui.order.old.mvp.data.NewOrderListData
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderAllView
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderOperationView
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 所有订单
 */
class NewOrderAllPresenter(
    val owner: LifecycleOwner, val view: NewOrderAllView,
    val context: Context
) :
    BasePresenter(owner, view, context),
    NewOrderListData.NewOrderListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<NewOrderListItem>,
    NewOrderOperationView, NewOrderAdapter.NewOrderAdapterCall,
    BaseQuickAdapter.OnItemClickListener {

    private val newOrderListBody = NewOrderListBody()

    private val newOrderListData = NewOrderListData(this)

    private val newOrderAdapter = NewOrderAdapter(null)

    /**
     * This class is passed as its SwipeRefreshUtilsFace, which is where onRefresh, onLoadMore and
     * the two page hooks below come from.
     */
    private val swipeRefreshUtils =
        SwipeRefreshUtils<NewOrderListItem>(newOrderAdapter, this, 20)

    /**
     * 订单处理
     */
    private val presenter: NewOrderOperationPresenter by lazy {
        // Created on the first row action. This class is its NewOrderOperationView, so its
        // loading-dialog requests reach the screen through showLoadingDialog and
        // dismissLoadingDialog.
        NewOrderOperationPresenter(owner, this, context)
    }

    /**
     * 订单列表
     */
    fun getNewOrderListDataApi(type: String) {
        // The type and page are written into the shared body, so later refresh and load-more
        // requests keep this type.
        newOrderListBody.type = type
        newOrderListBody.pagination.current = 1
        newOrderListData.logicRequest(newOrderListBody)
        // Listeners are attached after the request is issued. The adapter was created with null
        // data and reaches the view through initSwipeRefreshUtils.
        newOrderAdapter.setOnItemClickListener(this)
        newOrderAdapter.setNewOrderAdapterCall(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils, newOrderAdapter)
    }

    override fun onNewOrderListDataRequest(data: NewOrderListBean) {
        // Each page's records go to swipeRefreshUtils rather than directly to the adapter. A new
        // UserEmpty view is installed on every successful response.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        newOrderAdapter.setEmptyView(UserEmpty(context, "暂无订单"))
    }

    override fun onNewOrderListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Resets to page 1 before requesting, so a refresh after loading page 4 starts again from
        // page 1.
        newOrderListBody.pagination.current = 1
        newOrderListData.logicRequest(newOrderListBody)
    }

    override fun onLoadMore() {
        // Sends the body's current page unchanged, so the page only moves forward when a hook
        // below increments it. For example, current 1 becomes 2, and this call then requests page
        // 2.
        newOrderListData.logicRequest(newOrderListBody)
    }

    override fun setRefreshLayout() {
        // Both page hooks add one to the same counter.
        newOrderListBody.pagination.current = newOrderListBody.pagination.current + 1
    }

    override fun setLoadMoreLayout() {
        newOrderListBody.pagination.current = newOrderListBody.pagination.current + 1
    }

    /**
     * 订单处理相关
     */
    override fun showLoadingDialog() {
        view.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * 订单相关
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Indexes the adapter's own data, not the adapter argument. Here the view parameter hides
        // the presenter's view property.
        val item = newOrderAdapter.data[position]
        To.intentStr(item.id, NewOrderDetailsActivity::class.java)
    }

    override fun phoneClick(item: NewOrderListItem, position: Int) {
        presenter.phoneClick(item.phone, position)
    }

    override fun payClick(item: NewOrderListItem, position: Int) {
        presenter.payOrderClick(item.payInfo, position)
    }

    override fun cancelOrderClick(item: NewOrderListItem, position: Int) {
        presenter.cancelOrderClick(item.id, position)
    }

    override fun completeClick(item: NewOrderListItem, position: Int) {
        presenter.completeClick(item.id, position)
    }

    override fun zxingClick(item: NewOrderListItem, position: Int) {
        //发送二维码数据
        EventBus.getDefault().post(ZxingIntentEvent(item.storeId, item.orderNum, "2"))
        // The ZxingIntentEvent, carrying the store id, the order number and the fixed value "2",
        // is posted before the operation presenter handles the click.
        presenter.zxingClick(item.id, position)
    }

    override fun evaluateClick(item: NewOrderListItem, position: Int) {
        // Copies the row's purchase fields into the evaluation intent, together with the order id
        // and the label 以旧换新, which marks it as a trade-in order.
        val intentData = CommodityEvaluateOrderIntent(
            item.buyType, item.productName,
            item.price, item.buyNum, item.totalPrice,
            item.productPic, item.id, "以旧换新"
        )
        presenter.evaluateClick(position, intentData)
    }

    override fun addDisposableList(list: java.util.ArrayList<Disposable>) {
        // Only the list request's disposable is added, and only when it is non-null.
        newOrderListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
