/*
 * Screen contract for store categories shown in tabs: loading the categories reports success or
 * failure, and titles and fragments arrive for the pager.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.base.BaseView
import java.util.ArrayList

interface MoreView: BaseView {

    /**
     * 获取到展示门店的分类
     */
    fun onCommodityTypeDataRequest()
    /**
     * 获取展示门店的分类失败
     */
    fun onCommodityTypeDataError()
    //设置tab和fragment
    fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>)
}
