/*
 * Lists commodity orders of one type, which is kept in the fragment arguments. initFragmentData
 * asks the presenter to load the list, and initSwipeRefreshUtils attaches the given adapter and
 * swipe-refresh helper to this fragment's views. The fragment registers on EventBus in
 * setLayoutTitle and unregisters in onDestroy. Every order-changing event it subscribes to makes
 * the presenter reload the list on the main thread: delete, confirm receipt, scan, cancelled or
 * successful payment, evaluation, complaint and revoke.
 */
package com.galtenix.hubuser.ui.order.commodity.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.home.adapter.CommodityOrderAllAdapter
import com.galtenix.hubuser.ui.order.commodity.event.CommodityEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityOrderOutEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingEvent
import com.galtenix.hubuser.ui.order.commodity.event.ConfirmReceiptEvent
import com.galtenix.hubuser.ui.order.commodity.event.DelCommodityEvent
import com.galtenix.hubuser.ui.order.commodity.event.RevokeRefundEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.ui.order.commodity.mvp.presenter.CommodityOrderAllPresenter
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityOrderAllView
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** 类 : CommodityOrderAll
 *  功 能 : 全部
 */

class CommodityOrderAll(): BaseFragment(), CommodityOrderAllView {

    /**
     * Stores the type in arguments. The empty primary constructor stays for re-creation, and type
     * is read with !!, so a fragment built without this constructor throws on first use of type.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val type by lazy { requireArguments().getString("type")!! }
    /**
     * Lazy, so it is built on first use, in initFragmentData or an event handler, and reads
     * mContext then rather than at construction. The fragment is passed in for both of the first
     * two parameters.
     */
    private val presenter by lazy { CommodityOrderAllPresenter(this, this, mContext) }

    override fun layoutID(): Int = R.layout.fragment_commodity_order_all

    override fun setFragmentListener() {

    }

    override fun setLayoutTitle() {
        // EventBus throws if the same object is registered twice, so this must run only once per
        // instance before onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initFragmentData() {
        presenter.commodityOrderListDataApi(type)
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CommodityOrderListItem>,
        commodityOrderAllAdapter: CommodityOrderAllAdapter
    ) {
        // The adapter and layout manager are attached to the list before the helper takes over the
        // SwipeRefreshLayout from this fragment's view.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = commodityOrderAllAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refresh))
    }

    //  删除订单回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getDelCommodityEvent(event: DelCommodityEvent) {
        // Like every handler below, this ignores the event's contents and reloads the whole list,
        // so a change made on another screen shows here.
        presenter.onRefresh()
    }

    //  确认收货回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getConfirmReceiptEvent(event: ConfirmReceiptEvent) {
        presenter.onRefresh()
    }

    //  扫码回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getCommodityZxingEvent(event: CommodityZxingEvent) {
        presenter.onRefresh()
    }

    //  取消支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getServiceOrderPayEvent(event: ServiceOrderPayEvent) {
        // An event from the service-order package also triggers a reload of this commodity list.
        presenter.onRefresh()
    }

    //  支付成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        presenter.onRefresh()
    }

    //  评价回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getCommodityEvaluateOrderEvent(event: CommodityEvaluateOrderEvent) {
        presenter.onRefresh()
    }

    //  投诉回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getCommodityOrderOutEvent(event: CommodityOrderOutEvent) {
        presenter.onRefresh()
    }

    //  撤销回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun getRevokeRefundEvent(event: RevokeRefundEvent) {
        presenter.onRefresh()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in setLayoutTitle. Without it, EventBus keeps a reference to
        // this fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
