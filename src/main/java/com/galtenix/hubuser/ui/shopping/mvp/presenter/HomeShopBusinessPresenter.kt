/*
 * Loads the home shop's product list and hands a filled, clickable adapter to the view.
 * getHomeShoppingDataApi sends a fixed body through HomeShoppingData, which calls back into
 * onHomeShoppingDataRequest or onHomeShoppingDataError. A success saves the store id to
 * preferences, replaces the adapter's data and sets its click listener, then passes the adapter to
 * the view.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.CommodityDetailsActivity
import com.galtenix.hubuser.ui.shopping.adapter.ShoppingAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingBean
import com.galtenix.hubuser.ui.shopping.mvp.body.HomeShoppingBody
import com.galtenix.hubuser.ui.shopping.mvp.data.HomeShoppingData
import com.galtenix.hubuser.ui.shopping.mvp.view.HomeShopBusinessView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class HomeShopBusinessPresenter(owner: LifecycleOwner, val view: HomeShopBusinessView, val context: Context) : BasePresenter(owner, view, context),HomeShoppingData.HomeShoppingDataCall {

    /**
     * Created with null data and reused for every response, so each load replaces the rows in
     * place instead of building a new adapter.
     */
    private val shoppingAdapter = ShoppingAdapter(null)
    private val homeShoppingData = HomeShoppingData(this)
    private val homeShoppingBody = HomeShoppingBody()

    fun getHomeShoppingDataApi() {
        homeShoppingData.logicRequest(homeShoppingBody)
    }

    override fun onHomeShoppingDataRequest(data: HomeShoppingBean) {
        setShoppingAdapter(data)
    }

    private fun setShoppingAdapter(data: HomeShoppingBean) {
        // Saved as a string under a fixed preferences key on every successful load, overwriting
        // the previous value.
        SPUtils.getInstance().put("_-5", data.data.storeId.toString())
        shoppingAdapter.setNewData(data.data.storeProduct)
        // The listener is set again on each response and replaces the earlier one. The position
        // indexes the adapter's current data, so a click uses the id of the row being shown.
        shoppingAdapter.setOnItemClickListener { _, _, position -> To.intentStr(shoppingAdapter.data[position].id.toString(),
            CommodityDetailsActivity::class.java) }
        view.setShoppingAdapter(shoppingAdapter)
    }

    /**
     * Failures are ignored, so the list keeps whatever it last showed.
     */
    override fun onHomeShoppingDataError() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable is null until a request has been made, and only a non-null one is added.
        homeShoppingData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
