/*
 * Shows a paged list of featured shop items through SwipeRefreshUtils and opens commodity details
 * when an item is tapped. The page number lives in shopBestBody.pagination.current, which is
 * shared by every request. getShopBestDataApi and onRefresh reset it to 1, setRefreshLayout and
 * setLoadMoreLayout each add one, and onLoadMore asks for the current page as it stands. For
 * example, after a refresh and one setLoadMoreLayout call, the next onLoadMore asks for page 2.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.ShopBestAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.ui.shopping.mvp.body.ShopBestBody
import com.galtenix.hubuser.ui.shopping.mvp.data.ShopBestData
import com.galtenix.hubuser.ui.shopping.mvp.view.HomeShopBestView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class HomeShopBestPresenter(owner: LifecycleOwner, val view: HomeShopBestView, val context: Context) : BasePresenter(owner,  view,  context), ShopBestData.ShopBestDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<ShopBestItem>,BaseQuickAdapter.OnItemClickListener {

    // 商家精选
    private val shopBestBody = ShopBestBody()
    private val shopBestData = ShopBestData(this)

    private val shopBestAdapter = ShopBestAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(shopBestAdapter, this, 20)

    fun getBody():ShopBestBody{
        return shopBestBody
    }

    override fun presenterDestroy() {
    }


    /**
     * Resets to page 1 and sends the request, then wires the click listener and hands the refresh
     * helper and adapter to the view.
     */
    fun getShopBestDataApi(){
         shopBestBody.pagination.current = 1
        shopBestData.logicRequest(shopBestBody)

        shopBestAdapter.onItemClickListener = this
        view.initSwipeRefreshUtils(swipeRefreshUtils, shopBestAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The item's id is passed as a string for the details screen to load.
        val shopBestItem:ShopBestItem = shopBestAdapter.data[position]
        To.intentStr(shopBestItem.id.toString(),CommodityDetailsActivity::class.java)
    }

    override fun onRefresh() {
        shopBestBody.pagination.current = 1
        shopBestData.logicRequest(shopBestBody)
    }

    /**
     * Does not change the page itself; it relies on setLoadMoreLayout or setRefreshLayout having
     * already moved it on.
     */
    override fun onLoadMore() {
        shopBestData.logicRequest(shopBestBody)
    }

    override fun setRefreshLayout() {
        shopBestBody.pagination.current +=1
    }

    override fun setLoadMoreLayout() {
        shopBestBody.pagination.current +=1
    }

    /**
     * Passes the page's records to SwipeRefreshUtils, which updates the list.
     */
    override fun onShopBestDataRequest(data: ShopBestBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onShopBestDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        if (shopBestData.disposable != null){
            disposableList.add(shopBestData.disposable!!)
        }
    }
}
