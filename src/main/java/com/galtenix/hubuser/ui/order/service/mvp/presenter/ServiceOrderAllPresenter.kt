/*
 * Loads one type of service order into a paged, pull-to-refresh list and routes each row action to
 * ServiceOrderOperationPresenter. getServiceOrderListDataApi must run first: it sets the order
 * type, resets the page to 1, sends the request, attaches this presenter as the adapter's listener
 * and gives the view the SwipeRefreshUtils and adapter. Later requests reuse the same
 * ServiceOrderListBody, whose pagination.current is the state shared by the request, refresh and
 * load-more paths. Results and failures come back through the ServiceOrderListDataCall methods and
 * are passed to SwipeRefreshUtils.
 */
package com.galtenix.hubuser.ui.order.service.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.order.service.adapter.ServiceOrderServiceAdapter
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceEvaluateOrderIntent
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListBean
import com.galtenix.hubuser.ui.order.service.mvp.bean.ServiceOrderListInfoItem
import com.galtenix.hubuser.ui.order.service.mvp.body.ServiceOrderListBody
import com.galtenix.hubuser.ui.order.service.mvp.data.ServiceOrderListData
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderOperationView
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceOrderView
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ServiceOrderAllPresenter(val owner: LifecycleOwner, val view: ServiceOrderView, val context: Context) : BasePresenter(owner,view,context) ,
    ServiceOrderListData.ServiceOrderListDataCall  , ServiceOrderServiceAdapter.ServiceOrderServiceAdapterCall ,
    BaseQuickAdapter.OnItemClickListener , SwipeRefreshUtils.SwipeRefreshUtilsFace<ServiceOrderListInfoItem> , ServiceOrderOperationView {

    private val serviceOrderListBody = ServiceOrderListBody()

    /**
     * Created on first use, with this presenter as its ServiceOrderOperationView, so its
     * loading-dialog calls come back here and reach the view.
     */
    private val presenter by lazy {
        ServiceOrderOperationPresenter(owner,this,context)
    }

    private val serviceOrderListData = ServiceOrderListData(this)

    /**
     * Starts with no data; rows arrive only through swipeRefreshUtils after a successful request.
     */
    private val serviceOrderServiceAdapter = ServiceOrderServiceAdapter(null)


    private val swipeRefreshUtils = SwipeRefreshUtils(serviceOrderServiceAdapter , this,20)

    /**
     * Calling again with another type restarts at page 1. The listeners are set on every call, but
     * each call sets the same object.
     */
    fun getServiceOrderListDataApi(type: String) {
        serviceOrderListBody.type=type
        serviceOrderListBody.pagination.current=1
        serviceOrderListData.logicRequest(serviceOrderListBody)
        serviceOrderServiceAdapter.setOnItemClickListener(this)
        serviceOrderServiceAdapter.setServiceOrderServiceAdapterCall(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils,serviceOrderServiceAdapter)
    }

    override fun onServiceOrderListDataRequest(data: ServiceOrderListBean) {
        // The empty view is set only on the success path, so a failed load never shows the "no
        // orders" view.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
        serviceOrderServiceAdapter.setEmptyView(UserEmpty(context,"暂无订单"))
    }

    override fun onServiceOrderListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Resets to page 1 before asking, so a refresh rebuilds the list from the start whatever page
     * was loaded last.
     */
    override fun onRefresh() {
        serviceOrderListBody.pagination.current=1
        serviceOrderListData.logicRequest(serviceOrderListBody)
    }

    /**
     * Sends the page number already stored; the page counter is advanced only by the two hooks
     * below.
     */
    override fun onLoadMore() {
        serviceOrderListData.logicRequest(serviceOrderListBody)
    }

    /**
     * Whenever SwipeRefreshUtils calls either hook, current goes up by one, e.g. from 1 to 2 after
     * the first page, so the next onLoadMore asks for page 2.
     */
    override fun setRefreshLayout() {
        serviceOrderListBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        serviceOrderListBody.pagination.current++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads the row from the adapter's current data, so position must match the list that is
        // on screen.
        val serviceInfoItem = serviceOrderServiceAdapter.data[position]
        intentDetailsClick(serviceInfoItem,position)
    }

    override fun cancelOrderClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.cancelOrderClick(item.id,position)
    }

    override fun payOrderClick(item: ServiceOrderListInfoItem, position: Int) {
        // Does nothing when the order has no payInfo.
        item.payInfo?.let { presenter.payOrderClick(it,position)}
    }

    override fun outOrderClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.outOrderClick(item.id,position)
    }

    override fun callPhoneOrderClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.callPhoneOrderClick(item.phone)
    }

    override fun orderCompleteClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.orderCompleteClick(item.id,position)
    }

    /**
     * Copies only the fields the evaluation screen needs into a new ServiceEvaluateOrderIntent,
     * rather than passing the whole list item.
     */
    override fun orderEvaluateClick(item: ServiceOrderListInfoItem, position: Int) {
        val serviceEvaluateOrderIntentBean = ServiceEvaluateOrderIntent()
        serviceEvaluateOrderIntentBean.serviceName=item.serviceName
        serviceEvaluateOrderIntentBean.orderType=item.orderType
        serviceEvaluateOrderIntentBean.serviceTime=item.serviceTime
        serviceEvaluateOrderIntentBean.createTime=item.createTime
        serviceEvaluateOrderIntentBean.servicePic=item.servicePic
        serviceEvaluateOrderIntentBean.id=item.id
        presenter.orderEvaluateClick(serviceEvaluateOrderIntentBean ,position)
    }

    override fun intentDetailsClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.intentDetailsClick(item.id ,position)
    }

    override fun cancelOutOrderClick(item: ServiceOrderListInfoItem, position: Int) {
        presenter.cancelOutOrderClick(item.id,position)
    }

    /**
     * Only the list request's disposable is added; the operation presenter's requests are not
     * added here.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        serviceOrderListData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun showLoadingDialog() {
        view.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        view.dismissLoadingDialog()
    }


}
