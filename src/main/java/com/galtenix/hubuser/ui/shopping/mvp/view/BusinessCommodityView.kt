/*
 * Screen contract for a store's commodity categories: loading the category list reports success or
 * failure through separate callbacks, and tab titles and their fragments arrive for the tabs and
 * pager.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.base.BaseView
import java.util.ArrayList

interface BusinessCommodityView: BaseView {

    /**
     * 获取到门店商品分类的集合
     */
    fun onCommodityTypeDataRequest()

    /**
     * 获取门店商品分类集合失败
     */
    fun onCommodityTypeDataError()

    /**
     * 需要设置tab和商品的fragment
     */
    fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>)

}
