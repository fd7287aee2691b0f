/*
 * Shows the service orders for one type string, kept in the fragment arguments. initFragmentData
 * asks the presenter to load that list, and initSwipeRefreshUtils attaches the swipe layout and
 * the adapter it is given to this fragment's views. The fragment registers with EventBus in
 * setLayoutTitle and unregisters in onDestroy. In between, each of the seven subscribed event
 * types triggers the same presenter.onRefresh() on the main thread.
 */
package com.galtenix.hubuser.ui.order.service.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.order.old.event.CompleteOrderEvent
import com.galtenix.hubuser.ui.order.service.adapter.ServiceOrderServiceAdapter
import com.galtenix.hubuser.ui.order.service.event.DelOrderEvent
import com.galtenix.hubuser.ui.order.service.event.RevokeServiceRefundEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderOutEvent
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListInfoItem
import com.galtenix.hubuser.ui.order.service.mvp.presenter.ServiceOrderAllPresenter
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceOrderAll() :
    BaseFragment(),
    ServiceOrderView {

    /**
     * The no-argument primary constructor stays for the system to re-create the fragment; code
     * creating a new instance calls this one.
     */
    constructor(type: String) : this() {
        arguments = Bundle().apply { putString("type", type) }
    }

    // Kept in the arguments, so that a fragment the system re-creates still has it.
    private val type by lazy { requireArguments().getString("type")!! }

    /**
     * Built on first use, so mContext must already be set; the fragment itself is passed as two of
     * its arguments.
     */
    private val presenter: ServiceOrderAllPresenter by lazy {
        ServiceOrderAllPresenter(this, this, mContext)
    }

    /**
     * EventBus throws if the same object is registered twice, so this must run only once before
     * each unregister in onDestroy.
     */
    override fun setLayoutTitle() {
        //注册订阅者
        EventBus.getDefault().register(this)
    }

    override fun layoutID(): Int = R.layout.fragment_service_order_all

    override fun setFragmentListener() {

    }

    /**
     * Starts loading the orders for this fragment's type.
     */
    override fun initFragmentData() {
        //获取数据
        presenter.getServiceOrderListDataApi(type)
    }

    /**
     * view!! throws if this runs before the view exists or after it is destroyed.
     */
    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<ServiceOrderListInfoItem>,
        serviceOrderServiceAdapter: ServiceOrderServiceAdapter
    ) {
        swipeRefreshUtils.initSwipeRefreshLayout(view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh))
        view!!.findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = serviceOrderServiceAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    /**
     * 删除订单消息接收处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDelOrderEvent(event: DelOrderEvent) {
        // Every subscriber here does the same full refresh; the events carry no data, so only
        // their class selects the handler.
        presenter.onRefresh()
    }

    /**
     * 确认收货消息接收处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCompleteOrderEvent(event: CompleteOrderEvent) {
        presenter.onRefresh()
    }

    /**
     * 请求支付的问题刷新界面消息接收处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderPayEvent(event: ServiceOrderPayEvent) {
        presenter.onRefresh()
    }

    /**
     * 支付成功后刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        presenter.onRefresh()
    }

    /**
     * 评价列表调用后，刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceEvaluateOrderEvent(event: ServiceEvaluateOrderEvent) {
        presenter.onRefresh()
    }

    /**
     * 已付款状态的订单进行退款请求处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderOutEvent(event: ServiceOrderOutEvent) {
        presenter.onRefresh()
    }

    /**
     * 已退款状态的订单取消退款
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getRevokeServiceRefundEvent(event: RevokeServiceRefundEvent) {
        presenter.onRefresh()
    }

    /**
     * These two map the view interface's loading callbacks onto BaseFragment's own indicator.
     */
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    /**
     * Pairs with the register in setLayoutTitle; without it EventBus would keep a reference to the
     * destroyed fragment and still deliver events.
     */
    override fun onDestroy() {
        super.onDestroy()
        //卸载订阅者订阅
        EventBus.getDefault().unregister(this)
    }

}
