/*
 * Loads commodity categories and builds one tab title and one MoreContentFragment per category.
 * Each fragment gets a ContentId that pairs the id given to getCommodityTypeDataApi with the
 * category id. That id is stored before the request goes out, because the fragments are built from
 * it only when the response arrives.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.fragment.MoreContentFragment
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.bean.ContentId
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityTypeData
import com.galtenix.hubuser.ui.shopping.mvp.view.MoreView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MorePresenter(owner: LifecycleOwner, view: MoreView, context: Context) : BasePresenter(owner, view, context),
    CommodityTypeData.CommodityTypeDataCall {

    override fun presenterDestroy() {

    }

    val view: MoreView = view

    val context: Context  = context

    private val commodityTypeData = CommodityTypeData(this)
    private val title: ArrayList<String> = ArrayList()
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Holds "0" until getCommodityTypeDataApi runs; it is not sent with the request, only used
     * when building fragments.
     */
    private var id: String = "0"


    fun getCommodityTypeDataApi(dataId: String) {
        this.id = dataId
        commodityTypeData.logicRequest(CommodityTypeBody())
    }


    override fun onCommodityTypeDataRequest(data: CommodityTypeBean) {
        view.onCommodityTypeDataRequest()
        setTabAndPagerDataView(data.data)
    }

    override fun onCommodityTypeDataError() {
        view.onCommodityTypeDataError()
    }

    /**
     * Clears both lists first so a repeated request replaces the tabs instead of adding to them.
     * For example, id "5" with categories 1 and 2 yields ContentId("5","1") and
     * ContentId("5","2"), with titles in the same order.
     */
    private fun setTabAndPagerDataView(data: List<CommodityTypeItem>) {
        title.clear()
        fragmentList.clear()
        for (dataItem in data) {
            title.add(dataItem.typeName)
        }
        for (dataItem in data) {
            fragmentList.add(MoreContentFragment(ContentId(id, dataItem.id.toString())))
        }
        view.setTabAndPagerDataView(title, fragmentList)

    }

    /**
     * Adds the category request's disposable only after a request has set it.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (commodityTypeData.disposable != null) {
            list.add(commodityTypeData.disposable!!)
        }
    }
}
