/*
 * Screen contract for the industry section: title data arrives as RealTitleBean, and the view
 * builds a pager from a list of tab titles and a list of fragments.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import androidx.fragment.app.Fragment

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.mvp.bean.RealTitleBean

interface RealView : BaseView{

    fun onRealTitleDataError()

    fun onRealTitleDataRequest(data: RealTitleBean)

    fun setTitleDataViewPager(tileList: ArrayList<String>, fragmentList: ArrayList<Fragment>)


}
