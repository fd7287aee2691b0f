/*
 * Builds a store's product tabs. After the store id is recorded, one type-list request is sent,
 * and each returned type becomes a tab title plus a BusinessShopDetailsFragment. Each fragment is
 * given the store id and that type's id. Both lists are then handed to the view together, index
 * for index.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.fragment.BusinessShopDetailsFragment
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.bean.ContentId
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityTypeData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessCommodityView

import io.reactivex.disposables.Disposable

class BusinessCommodityPresenter(
    owner: LifecycleOwner,
    val view: BusinessCommodityView,
    val context: Context
) : BasePresenter(owner, view, context), CommodityTypeData.CommodityTypeDataCall {
    /**
     * Store id passed into every fragment; it is set before the request, so the response uses the
     * current value.
     */
    private var id = "0"
    private val commodityTypeData: CommodityTypeData = CommodityTypeData(this)
    private val title: ArrayList<String> = ArrayList()
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    fun getCommodityTypeDataApi(dataId: String) {
        id = dataId
        // A fresh CommodityTypeBody is sent each time; the store id is not part of it.
        commodityTypeData.logicRequest(CommodityTypeBody())
    }

    override fun onCommodityTypeDataRequest(data: CommodityTypeBean) {
        view.onCommodityTypeDataRequest()
        setTabAndPagerDataView(data.data)
    }

    private fun setTabAndPagerDataView(data: List<CommodityTypeItem>) {
        // Titles and fragments are built in two passes over the same list, so title[i] and
        // fragmentList[i] always belong to the same type. For example, with store id "12" and
        // types (4, "Oil") and (9, "Tyres"), the titles are Oil and Tyres, and the fragments get
        // ContentId("12","4") and ContentId("12","9"). Neither list is cleared here, so a later
        // response appends after earlier entries.
        data.forEach {
            title.add(it.typeName)
        }
        data.forEach {
            fragmentList.add(BusinessShopDetailsFragment(ContentId(id, it.id.toString())))
        }
        view.setTabAndPagerDataView(title, fragmentList)
    }

    override fun onCommodityTypeDataError() {
        view.onCommodityTypeDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityTypeData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
