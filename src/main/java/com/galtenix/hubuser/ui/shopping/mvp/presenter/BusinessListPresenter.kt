/*
 * Loads a paged list of businesses, optionally filtered by a service type chosen elsewhere, and
 * fetches the service-type categories for the view. Requests go through ServiceTypeData and
 * BusinessListData, which report back through the callbacks here. List results go to a
 * SwipeRefreshUtils that wraps the adapter. One shared BusinessListBody carries the filter and the
 * page: the entry points write serviceType and type, onRefresh resets the page to 1, and the two
 * layout hooks increment it.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListBean
import com.galtenix.hubuser.ui.home.mvp.bean.BusinessListItem
import com.galtenix.hubuser.ui.home.mvp.data.BusinessListData
import com.galtenix.hubuser.ui.shopping.activity.BusinessDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.BusinessListAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingInfo
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.TypeService
import com.galtenix.hubuser.ui.shopping.mvp.body.BusinessListBody
import com.galtenix.hubuser.ui.shopping.mvp.body.ServiceTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ServiceTypeData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessListView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BusinessListPresenter(owner: LifecycleOwner, val view: BusinessListView, val context: Context) : BasePresenter(owner, view, context), ServiceTypeData.ServiceTypeDataCall, BusinessListData.BusinessListDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<BusinessListItem>, BaseQuickAdapter.OnItemClickListener {

    /**
     * 网络Body初始化
     */
    private val serviceTypeBody: ServiceTypeBody = ServiceTypeBody()
    /**
     * 网络类初始化
     */
    private val serviceTypeData = ServiceTypeData(this)

    /**
     * A single request body is reused for every list call, so serviceType, type and the page
     * number persist between requests.
     */
    private val businessListBody: BusinessListBody = BusinessListBody()
    private val businessListData = BusinessListData(this)
    private val businessListAdapter: BusinessListAdapter = BusinessListAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils<BusinessListItem>(businessListAdapter, this, 20)

    /**
     * Returns the same body instance, so a caller's changes to its fields apply to the next
     * request.
     */
    val body: BusinessListBody
        get() = businessListBody

    //获取传过来的值接口
    fun getTypeApiData(typeService: HomeShoppingInfo?, position: Int) {
        // When no type info is passed in, the list loads with serviceType "0" and type "1".
        if (typeService == null) {
            getBusinessListDataApi("0", "1")
            return
        }
        setIntentDataViewLayout(typeService, position)
    }

    //传过来的值并且设置view
    private fun setIntentDataViewLayout(typeService: HomeShoppingInfo, position: Int) {
        // position must be a valid index into service, or the lookup throws. The chosen entry's
        // name goes to the view, and its id becomes the serviceType filter.
        val service: TypeService = typeService.service[position]
        view.setTypeTextView(service.serviceName)
        getBusinessListDataApi(service.id.toString(), "1")
    }

    //首页tab分类
    //请求数据
    fun getServiceTypeDataApi() {
        serviceTypeData.logicRequest(serviceTypeBody)
    }

    //数据请求成功
    override fun onServiceTypeDataRequest(data: ServiceTypeBean) {
        view.onServiceTypeDataRequest()
        view.setTypeDataListView(data.data)
    }

    //数据请求失败
    override fun onServiceTypeDataError() {
        view.onServiceTypeDataError()
    }

    //请求商家列表
    fun getBusinessListDataApi(serviceType: String?, type: String) {
        //判断id是否不为null
        if (!serviceType.isNullOrBlank())
            businessListBody.serviceType = serviceType
        // Only a non-blank serviceType replaces the stored filter, so null or blank keeps the
        // previous one. The page and type are reset on every call, before onRefresh sends the
        // request.
        businessListBody.pagination.current = 1
        businessListBody.type = type
        onRefresh()
    }

    fun initAdapterView() {//条目点击
        businessListAdapter.onItemClickListener = this
        view.initFansSwipeRefreshUtils(swipeRefreshUtils, businessListAdapter)
    }

    override fun onBusinessListDataRequest(data: BusinessListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onBusinessListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun onRefresh() {
        businessListBody.pagination.current = 1
        businessListData.logicRequest(businessListBody)
    }

    override fun onLoadMore() {
        businessListData.logicRequest(businessListBody)
    }

    /**
     * Both hooks add one to current, and onLoadMore sends the body as it stands. The next
     * load-more therefore asks for the page these increments reach: after onRefresh sets 1 and one
     * increment, it requests page 2.
     */
    override fun setRefreshLayout() {
        businessListBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        businessListBody.pagination.current++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds BusinessListItem rows. The tapped row's id goes as a
        // string to To.intentStr with the business details activity.
        To.intentStr((businessListAdapter.data[position] as BusinessListItem).id.toString(), BusinessDetailsActivity::class.java)
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only data objects that hold a disposable add one, so a request that was never sent
        // contributes nothing.
        serviceTypeData.disposable?.let { list.add(it) }
        businessListData.disposable?.let { list.add(it) }
    }
}
