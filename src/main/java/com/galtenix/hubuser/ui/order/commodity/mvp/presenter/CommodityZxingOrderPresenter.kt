/*
 * Lists orders for selection and returns the chosen one to whoever is listening on EventBus, then
 * closes the screen. One adapter is created with this presenter and handed to the view before the
 * request starts, so the list exists even if loading fails. A successful load replaces the
 * adapter's data and sets an empty view for when the list has no items. Tapping a row posts that
 * row's order number, type, product name and store id, then finishes the activity.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.commodity.adapter.CommodityZxingOrderAdapter
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingOrderEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingOrderListBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.ZxingOrderListBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.ZxingOrderListData
import com.galtenix.hubuser.ui.order.commodity.mvp.data.ZxingOrderListData.ZxingOrderListDataCall
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityZxingOrderView
import com.galtenix.hubuser.ui.user.empty.UserEmpty

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class CommodityZxingOrderPresenter(
    owner: LifecycleOwner,
    val view: CommodityZxingOrderView,
    val context: Context
) :
    BasePresenter(owner, view, context), ZxingOrderListDataCall, OnItemClickListener {

    private val zxingOrderListBody = ZxingOrderListBody()

    private val zxingOrderListData = ZxingOrderListData(this)

    private val commodityZxingOrderAdapter = CommodityZxingOrderAdapter(null)

    /**
     * The listener and view are wired before the request, so rows are clickable as soon as data
     * arrives.
     */
    fun zxingOrderListDataApi() {
        commodityZxingOrderAdapter.onItemClickListener = this
        view.initCommodityZxingOrderAdapter(commodityZxingOrderAdapter)
        zxingOrderListData.logicRequest(zxingOrderListBody)
    }

    override fun onZxingOrderListDataError() {
        view.onZxingOrderListDataError()
    }

    /**
     * setNewData replaces the list rather than adding to it, so calling zxingOrderListDataApi
     * again shows only the latest results.
     */
    override fun onZxingOrderListDataRequest(data: ZxingOrderListBean) {
        view.onZxingOrderListDataRequest()
        commodityZxingOrderAdapter.setNewData(data.data)
        commodityZxingOrderAdapter.emptyView =
            context?.let { UserEmpty(it, "暂无未激活的订单") }
    }

    /**
     * Reads the row from the adapter's own data by position. The context must be a BaseActivity,
     * because it is cast so the activity can be finished after the event is posted.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = commodityZxingOrderAdapter.data[position]
        EventBus.getDefault().post(
            CommodityZxingOrderEvent(
                item.orderNum,
                item.orderType,
                item.productName,
                item.storeId
            )
        )
        (context as BaseActivity).finish()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        zxingOrderListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
