/*
 * Drives a paged list of commodity orders and the actions on each row. commodityOrderListDataApi
 * sets the order type, resets to page 1, fires the first request and hands SwipeRefreshUtils and
 * the adapter to the view. Results flow back through onCommodityOrderListData into
 * SwipeRefreshUtils. Row buttons delegate to a CommodityOrderOperationPresenter that receives this
 * presenter as its view, so payment and receipt confirmation come back here and reload from page
 * 1. The page counter in the shared CommodityOrderListBody is the state linking refresh and
 * load-more.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.adapter.CommodityOrderAllAdapter
import com.galtenix.hubuser.ui.order.commodity.activity.CommodityOrderDetailsActivity
import com.galtenix.hubuser.ui.order.commodity.event.ZxingIntentEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ConfirmReceiptBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommodityOrderListBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.CommodityOrderListData
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderAllView
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderOperationView
import com.galtenix.hubuser.ui.shopping.mvp.bean.BalancePayCommodityBean
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class CommodityOrderAllPresenter(val owner: LifecycleOwner, val view:CommodityOrderAllView,
  val context: Context):
    BasePresenter(owner, view, context),
    CommodityOrderListData.CommodityOrderListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<CommodityOrderListItem>,
    BaseQuickAdapter.OnItemClickListener,
    CommodityOrderAllAdapter.CommodityOrderAllAdapterCall,
    CommodityOrderOperationView {

    private val commodityOrderListBody = CommodityOrderListBody()

    private val commodityOrderListData = CommodityOrderListData(this)

    private val commodityOrderAllAdapter = CommodityOrderAllAdapter(null)

    /**
     * Built with this presenter as its SwipeRefreshUtilsFace, which is why onRefresh, onLoadMore,
     * setRefreshLayout and setLoadMoreLayout are implemented below.
     */
    private val swipeRefreshUtils =
        SwipeRefreshUtils<CommodityOrderListItem>(commodityOrderAllAdapter, this, 20)

    /**
     * Gets this presenter as its CommodityOrderOperationView, which is why the balance-pay and
     * receipt callbacks and the loading-dialog calls are implemented here.
     */
    private val presenter = CommodityOrderOperationPresenter(owner, this, context)

    private var selectIndex = 0

    /**
     * Resets current to 1 so a new type starts at the first page; for example, reaching page 3 of
     * one type and then choosing another requests page 1. Listeners are attached after the request
     * is sent, and each call reattaches them and hands the view the same SwipeRefreshUtils.
     */
    fun commodityOrderListDataApi(type:String) {

        commodityOrderListBody.type = type
        commodityOrderListBody.pagination.current = 1
        commodityOrderListData.logicRequest(commodityOrderListBody)

        commodityOrderAllAdapter.setOnItemClickListener(this)
        commodityOrderAllAdapter.setCommodityOrderAllAdapterCall(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils, commodityOrderAllAdapter)
    }

    override fun onCommodityOrderListData(data: CommodityOrderListBean) {
        // Records are handed over unchanged. The adapter's empty view, set after the data, shows
        // the no-orders message when records is empty.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        commodityOrderAllAdapter.setEmptyView(UserEmpty(context, "暂无订单"))
    }

    override fun onCommodityOrderListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Always restarts from page 1, whatever page was reached.
     */
    override fun onRefresh() {
        commodityOrderListBody.pagination.current = 1
        commodityOrderListData.logicRequest(commodityOrderListBody)
    }

    /**
     * Sends current unchanged, so the next page number comes only from the increments in
     * setRefreshLayout and setLoadMoreLayout. For example, after page 1, one increment makes this
     * request page 2.
     */
    override fun onLoadMore() {
        commodityOrderListData.logicRequest(commodityOrderListBody)
    }

    /**
     * Both hooks add one, so refresh and load-more advance the same counter.
     */
    override fun setRefreshLayout() {
        commodityOrderListBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        commodityOrderListBody.pagination.current += 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = commodityOrderListData.disposable
        if (disposable != null) {
            list.add(disposable)
        }
    }

    override fun presenterDestroy() {

    }

    /**
     * Position indexes the adapter's data directly, so it must fall within its current list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item =  commodityOrderAllAdapter.data[position]

        intentOrderClick(item, position)
    }

    /**
     * Does nothing when the order has no payInfo.
     */
    override fun payOrderClick(item: CommodityOrderListItem, index: Int) {
        selectIndex = index
        val payInfo = item.payInfo

        if (payInfo != null) {
            presenter.orderPayClick(index, payInfo)
        }
    }

    override fun cancelOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        presenter.cancelOrderClick(position, item.id)
    }

    override fun outOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        presenter.outOrderClick(position, item.id)
    }

    /**
     * Skipped when the order has no phone.
     */
    override fun callPhoneOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        val phone = item.phone

        if (phone != null) {
            presenter.orderPhoneClick(phone)
        }
    }

    override fun getOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        presenter.confirmReceiptClick(position, item.id)
    }

    /**
     * The scan event carrying storeId, orderNum and "1" is posted before zxXingClick runs on the
     * operation presenter.
     */
    override fun zxingOrderClick(item: CommodityOrderListItem, position: Int) {
        EventBus.getDefault().post(ZxingIntentEvent(item.storeId, item.orderNum, "1"))

        selectIndex = position
        presenter.zxXingClick()
    }

    override fun evaluateOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position

        // The last argument is a fixed product-kind label carried in the review intent.
        val intent = CommodityEvaluateOrderIntent(item.buyType, item.productName, item.price, item.buyNum,
            item.totalPrice, item.productPic, item.id, "普通商品")

        presenter.evaluateClick(position, intent)
    }

    /**
     * Passes only the order id to To.intentStr, with CommodityOrderDetailsActivity as the target.
     */
    override fun intentOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        To.intentStr(item.id,
            CommodityOrderDetailsActivity::class.java)
    }

    /**
     * Delegates to getRevokeRefundClick with the row position and order id.
     */
    override fun cancelOutPhoneOrderClick(item: CommodityOrderListItem, position: Int) {
        selectIndex = position
        presenter.getRevokeRefundClick(position, item.id)
    }

    /**
     * Index and data are ignored; the whole list reloads from page 1, so the row's new state comes
     * from the server.
     */
    override fun onBalancePayCommodityDataRequest(index: Int, data: BalancePayCommodityBean) {
        onRefresh()
    }

    /**
     * As with payment, the list reloads from page 1 instead of patching the row at index.
     */
    override fun onConfirmReceiptDataRequest(index: Int, data: ConfirmReceiptBean) {
        onRefresh()
    }

    override fun showLoadingDialog() {
        view.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        view.dismissLoadingDialog()
    }
}
