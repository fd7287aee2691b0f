/*
 * Loads the shop home data through HomeShoppingData and sends the response to the view as tabs, a
 * banner and a service-type list adapter. HomeShoppingData calls back into this presenter through
 * HomeShoppingDataCall with either the bean or an error. The last successful bean is kept so that
 * the type-item, more, vip and second click handlers can read its data and storeId. Until a
 * response arrives, those handlers do nothing.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.activity.BusinessListActivity
import com.galtenix.hubuser.ui.shopping.activity.MoreActivity
import com.galtenix.hubuser.ui.shopping.activity.SecondActivity
import com.galtenix.hubuser.ui.shopping.activity.VipCommodityActivity
import com.galtenix.hubuser.ui.shopping.adapter.ShoppingTypeAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.HomeShoppingBean
import com.galtenix.hubuser.ui.shopping.mvp.body.HomeShoppingBody
import com.galtenix.hubuser.ui.shopping.mvp.data.HomeShoppingData
import com.galtenix.hubuser.ui.shopping.mvp.view.ShoppingView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.io.Serializable
import java.util.ArrayList

class ShoppingPresenter(owner: LifecycleOwner, val view: ShoppingView, val context: Context) : BasePresenter(owner, view, context), HomeShoppingData.HomeShoppingDataCall {

    private val shoppingTypeAdapter = ShoppingTypeAdapter(null)
    private val homeShoppingData = HomeShoppingData(this)
    /**
     * Public so callers can set request fields before getHomeShoppingDataApi sends it; the same
     * instance is reused on every request.
     */
    val body = HomeShoppingBody()
    /**
     * Null until the first successful response; every click handler checks it before reading data
     * or storeId.
     */
    private var homeShoppingBean : HomeShoppingBean? = null

    fun getHomeShoppingDataApi(){
        homeShoppingData.logicRequest(body)
    }

    override fun onHomeShoppingDataRequest(data: HomeShoppingBean) {
        // Replaces any earlier bean, so later clicks use the newest response.
        this.homeShoppingBean = data
        view.onHomeShoppingDataRequest()
        view.setShoppingNameTabView(data.data)
        view.setShoppingBannerView(data.data.banner)
        setShoppingTypeAdapter(data)
    }

    private fun setShoppingTypeAdapter(data: HomeShoppingBean){
        // Registered again on every response; the single adapter instance keeps only the latest
        // listener.
        shoppingTypeAdapter.setOnItemClickListener { _, _, position ->
            shoppingTypeClick(position)
        }
        shoppingTypeAdapter.setNewData(data.data.service)
        view.setShoppingTypeAdapter(shoppingTypeAdapter)
    }


    private fun shoppingTypeClick(position: Int){
        if(homeShoppingBean != null){
            // Passes the whole data object plus the clicked position; data must be Serializable at
            // runtime or the cast throws.
            To.intentBean(homeShoppingBean!!.data as Serializable,position,BusinessListActivity::class.java)
        }
    }

    fun moreClick(){
        if(homeShoppingBean != null){
            To.intentStr(homeShoppingBean!!.data.storeId.toString(),MoreActivity::class.java)
        }
    }

    fun vipClick(){
        if(homeShoppingBean != null){
            To.intentStr(homeShoppingBean!!.data.storeId.toString(),VipCommodityActivity::class.java)
        }
    }

    fun secondClick(){
        if(homeShoppingBean != null){
            To.intentStr(homeShoppingBean!!.data.storeId.toString(),SecondActivity::class.java)
        }
    }

    override fun onHomeShoppingDataError() {
        view.onHomeShoppingDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the request's disposable only when one exists, so the caller's list never gets a
        // null.
        if(homeShoppingData.disposable != null){
            list.add(homeShoppingData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }

}
