/*
 * Builds the tab titles and page fragments of a VIP commodity screen from the commodity types that
 * CommodityTypeData returns. The caller's id is stored first, then the request goes out. On
 * success, each type yields one title and one VipContentFragment tagged with both the stored id
 * and the type id. The two lists then go to the view together.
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
import com.galtenix.hubuser.ui.shopping.mvp.view.VipCommodityView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VipCommodityPresenter(owner: LifecycleOwner, val view: VipCommodityView, val context: Context) : BasePresenter(owner, view, context), CommodityTypeData.CommodityTypeDataCall {

    private var id = "0"
    private val title = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()
    private val commodityTypeData = CommodityTypeData(this)

    fun getCommodityTypeDataApi(dataId:String){
        // Kept for the success callback, which builds every fragment's ContentId from it.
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

    private fun setTabAndPagerDataView(data : List<CommodityTypeItem>){
        // Titles and fragments are filled in the same type order, so index i of each list matches;
        // e.g. id "7" and types (3, "A"), (5, "B") give titles A, B and fragments for
        // ContentId("7","3") and ContentId("7","5").
        data.forEach {
            title.add(it.typeName)
        }
        data.forEach {
            fragmentList.add(VipContentFragment(ContentId(id,it.id.toString())))
        }
        view.setTabAndPagerDataView(title,fragmentList)
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        commodityTypeData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

}
