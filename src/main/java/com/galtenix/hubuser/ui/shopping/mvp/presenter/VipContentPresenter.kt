/*
 * Drives a paged, pull-to-refresh list of store products. CommodityListData fetches the page
 * described by commodityListBody, and its results or errors go to SwipeRefreshUtils, which fills
 * VipContentAdapter. SwipeRefreshUtils calls back through SwipeRefreshUtilsFace for the refresh,
 * load-more and layout steps, and those callbacks read or change the body's pagination.current.
 * Tapping a product hands its id to To.intentStr along with CommodityDetailsActivity.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.VipContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityListBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreProduct
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityListBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityListData
import com.galtenix.hubuser.ui.shopping.mvp.view.VipContentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VipContentPresenter(owner: LifecycleOwner, val view: VipContentView, val context: Context) : BasePresenter(owner, view, context), CommodityListData.CommodityListDataCall,SwipeRefreshUtils.SwipeRefreshUtilsFace<StoreProduct>, BaseQuickAdapter.OnItemClickListener {

    private val commodityListBody = CommodityListBody()
    private val commodityListData = CommodityListData(this)
    private val moreContentAdapter = VipContentAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(moreContentAdapter,this,20)

    /**
     * Exposes the same body instance the requests use, so changes made through it affect the next
     * page request.
     */
    val body : CommodityListBody
        get() = commodityListBody

    fun getMoreContentApi(){
        // The listener and the view wiring come before the first request, so the response fills an
        // adapter the view already holds.
        moreContentAdapter.onItemClickListener = this
        view.initFansSwipeRefreshUtils(swipeRefreshUtils,moreContentAdapter)
        commodityListData.logicRequest(commodityListBody)
    }


    override fun onCommodityListDataRequest(data: CommodityListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onCommodityListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Restarts paging at page 1 before requesting.
        commodityListBody.pagination.current = 1
        commodityListData.logicRequest(commodityListBody)
    }

    override fun onLoadMore() {
        // Sends current unchanged, so it asks for whatever page setRefreshLayout or
        // setLoadMoreLayout last left; e.g. after a refresh to 1 and one advance, it requests 2.
        commodityListData.logicRequest(commodityListBody)
    }

    // Both callbacks advance the request to the next page
    override fun setRefreshLayout() {
        commodityListBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        commodityListBody.pagination.current += 1
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(commodityListData.disposable != null){
            list.add(commodityListData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position indexes the adapter's data, whose items must be StoreProduct or the cast
        // throws.
        To.intentStr((moreContentAdapter.data[position] as StoreProduct).id.toString(),CommodityDetailsActivity::class.java)
    }


}
