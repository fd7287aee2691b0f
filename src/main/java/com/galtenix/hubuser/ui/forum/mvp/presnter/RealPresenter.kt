/*
 * Fetches the content categories and turns them into tabs. The bean goes to the view first, and
 * then each category yields a title and a RealContentFragment built from its id.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.fragment.RealContentFragment
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleItem
import com.galtenix.hubuser.ui.forum.mvp.body.RealTitleBody
import com.galtenix.hubuser.ui.forum.mvp.data.RealTitleData
import com.galtenix.hubuser.ui.forum.mvp.view.RealView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RealPresenter(owner: LifecycleOwner, val view: RealView, val context: Context) :
    BasePresenter(owner, view, context), RealTitleData.RealTitleDataCall {

    private val realTitleData = RealTitleData(this)
    fun getRealTitleDataApi() {
        realTitleData.logicRequest(RealTitleBody())
    }

    override fun onRealTitleDataRequest(data: RealTitleBean) {
        view.onRealTitleDataRequest(data)
        setTitleDataViewPager(data.data)
    }

    /**
     * Titles and fragments are added in the same loop, so index i in both lists belongs to the
     * same category. An empty category list gives the view two empty lists.
     */
    private fun setTitleDataViewPager(data: List<RealTitleItem>) {
        val arrayListF = ArrayList<Fragment>()
        val arrayListT = ArrayList<String>()
        for (item in data) {
            arrayListT.add(item.typeName)
            arrayListF.add(RealContentFragment(item.id.toString()))
        }
        view.setTitleDataViewPager(arrayListT,arrayListF)
    }

    override fun onRealTitleDataError() {
        view.onRealTitleDataError()
    }

    /**
     * Adds the title request's disposable only when one exists.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (realTitleData.disposable != null) {
            list.add(realTitleData.disposable!!)
        }
    }

    override fun presenterDestroy() {}
}
