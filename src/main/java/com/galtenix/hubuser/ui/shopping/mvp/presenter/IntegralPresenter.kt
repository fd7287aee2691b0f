/*
 * Loads the points-mall category list and turns it into tab titles plus one
 * IntegralContentFragment per category, which go to the view for a tab-and-pager layout. The view
 * hears about success before the tabs are built, and about failure with no tabs built.
 */
package com.galtenix.hubuser.ui.shopping.mvp.presenter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.shopping.fragment.IntegralContentFragment
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralTypeBean
import com.galtenix.hubuser.ui.shopping.mvp.bean.IntegralTypeItem
import com.galtenix.hubuser.ui.shopping.mvp.body.IntegralTypeBody
import com.galtenix.hubuser.ui.shopping.mvp.data.IntegralTypeData
import com.galtenix.hubuser.ui.shopping.mvp.view.IntegralView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class IntegralPresenter(owner: LifecycleOwner, view: IntegralView, context: Context) : BasePresenter(owner, view, context),
    IntegralTypeData.IntegralTypeDataCall {

    val view: IntegralView  = view

    val context: Context  = context

    override fun presenterDestroy() {

    }

    private val integralTypeData = IntegralTypeData(this)
    /**
     * Parallel lists: the title and the fragment at the same index come from the same category.
     */
    private val title: ArrayList<String> = ArrayList()
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    fun getIntegralTypeDataApi() {
        integralTypeData.logicRequest(IntegralTypeBody())
    }

    override fun onIntegralTypeDataRequest(data: IntegralTypeBean) {
        view.onIntegralTypeDataRequest()
        setTabAndPagerDataView(data.data)
    }

    override fun onIntegralTypeDataError() {
        view.onIntegralTypeDataError()
    }

    /**
     * Two passes over the same list keep titles and fragments in matching order, and each fragment
     * receives its category id as a string. Items are appended to the existing lists, and the same
     * list objects are passed to the view on every call.
     */
    private fun setTabAndPagerDataView(data: List<IntegralTypeItem>) {
        for (dataItem in data) {
            title.add(dataItem.typeName)
        }
        for (dataItem in data) {
            fragmentList.add(IntegralContentFragment(dataItem.id.toString()))
        }
        view.setTabAndPagerDataView(title, fragmentList)
    }

    /**
     * Adds the category request's disposable only once a request has created it.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (integralTypeData.disposable != null) {
            list.add(integralTypeData.disposable!!)
        }
    }
}
