/*
 * Screen contract for categorised goods shown in tabs, declaring the same three methods with the
 * same signatures as BusinessCommodityView and MoreView.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.base.BaseView
import java.util.ArrayList

interface VipCommodityView: BaseView {

    /**
     * 获取到计划商品分类的集合
     */
    fun onCommodityTypeDataRequest()

    /**
     * 获取计划商品分类集合失败
     */
    fun onCommodityTypeDataError()

    /**
     * 需要设置tab和商品的fragment
     */
    fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>)
}
