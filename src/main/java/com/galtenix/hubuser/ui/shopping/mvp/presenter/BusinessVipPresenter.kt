/*
 * Builds one tab and one VipContentFragment per commodity type for a given business id.
 * getCommodityTypeDataApi stores the id and requests the types. The success callback turns the
 * returned list into matching title and fragment lists and passes both to the view.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.fragment.VipContentFragment
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommodityTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.bean.ContentId
import com.galtenix.hubuser.ui.shopping.mvp.body.CommodityTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.data.CommodityTypeData
import com.galtenix.hubuser.ui.shopping.mvp.view.BusinessVip

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BusinessVipPresenter(
    owner: LifecycleOwner,
    val view: BusinessVip,
    val context: Context
) : BasePresenter(owner, view, context), CommodityTypeData.CommodityTypeDataCall {

    /**
     * Starts as "0" and is read only when a response arrives, so each response uses the id from
     * the latest call.
     */
    private var id : String = "0"
    private val title: ArrayList<String> = ArrayList()
    private val fragmentList : ArrayList<Fragment> = ArrayList()
    private val commodityTypeData = CommodityTypeData(this)

    fun getCommodityTypeDataApi(dataId : String) {
        id = dataId
        commodityTypeData.logicRequest(CommodityTypeBody())
    }

    override fun onCommodityTypeDataRequest(data: CommodityTypeBean) {
        setTabAndPagerDataView(data.data)
    }

    /**
     * The two loops walk data in the same order, so title i labels fragment i. Both lists are only
     * appended to, so entries from earlier responses stay ahead of new ones.
     */
    private fun setTabAndPagerDataView(data: List<CommodityTypeItem>) {
        for (datum in data) {
            title.add(datum.typeName)
        }
        for (datum in data) {
            // Each fragment gets the stored business id paired with its own type id as a string.
            fragmentList.add(VipContentFragment(ContentId(id, datum.id.toString())))
        }
        view.setTabAndPagerDataView(title, fragmentList)
    }

    override fun onCommodityTypeDataError() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityTypeData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
