/*
 * Shows one filtered list of trade-in orders. The constructor's type goes to the presenter's first
 * load, and the presenter calls back into initSwipeRefreshUtils to attach its swipe-refresh helper
 * and adapter to this fragment's views. The fragment registers on the default EventBus when the
 * base class calls setLayoutTitle and unregisters in onDestroy. In between, each of six subscribed
 * event types triggers presenter.onRefresh to reload the list.
 */
package com.galtenix.hubuser.ui.order.old.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseFragment
import com.galtenix.hubuser.ui.order.commodity.event.CommodityEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.commodity.event.CommodityZxingEvent
import com.galtenix.hubuser.ui.order.old.adapter.NewOrderAdapter
import com.galtenix.hubuser.ui.order.old.event.CompleteNewOrderEvent
import com.galtenix.hubuser.ui.order.old.event.DelNewOrderEvent
import com.galtenix.hubuser.ui.order.old.mvp.bean.NewOrderListItem
import com.galtenix.hubuser.ui.order.old.mvp.presenter.NewOrderAllPresenter
import com.galtenix.hubuser.ui.order.old.mvp.view.NewOrderAllView
import com.galtenix.hubuser.ui.order.service.event.ServiceOrderPayEvent
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.pay.event.PaySucceedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 以旧换新 ----> 全部订单
 */
class NewOrderAll(private val type: String) : BaseFragment(), NewOrderAllView {

    /**
     * Created on first access, so the presenter exists only once initFragmentData or an event
     * handler touches it.
     */
    private val presenter: NewOrderAllPresenter by lazy { NewOrderAllPresenter(this, this, mContext) }

    override fun layoutID(): Int {
        return R.layout.fragment_new_order_all
    }

    override fun setLayoutTitle() {
        // This registration is paired with the unregister in onDestroy. EventBus throws if the
        // same subscriber registers twice, so this hook must run only once per instance.
        EventBus.getDefault().register(this)
    }

    override fun initFragmentData() {
        presenter.getNewOrderListDataApi(type)
    }

    override fun setFragmentListener() {

    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so onRefresh can update the list views
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getDelNewOrderEvent(event: DelNewOrderEvent) {
        presenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getServiceOrderPayEvent(event: ServiceOrderPayEvent) {
        presenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaySucceedEvent(event: PaySucceedEvent) {
        presenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCompleteNewOrderEvent(event: CompleteNewOrderEvent) {
        presenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityZxingEvent(event: CommodityZxingEvent) {
        presenter.onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCommodityEvaluateOrderEvent(event: CommodityEvaluateOrderEvent) {
        presenter.onRefresh()
    }

    override fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<NewOrderListItem>,
        newOrderAdapter: NewOrderAdapter
    ) {
        // requireView throws if the fragment has no view yet, so the presenter must call this
        // after the layout is inflated.
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.swipe_refresh))
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                adapter = newOrderAdapter
            }
        // The same RecyclerView is looked up again to set a vertical LinearLayoutManager; without
        // a layout manager the adapter's rows are not laid out.
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .apply {
                layoutManager = LinearLayoutManager(mContext)
            }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun dismissLoadingDialog() {
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
