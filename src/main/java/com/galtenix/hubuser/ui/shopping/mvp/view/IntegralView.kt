/*
 * Screen contract for points-goods categories: loading reports success and failure separately, and
 * tab titles with their fragments arrive for the pager.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.base.BaseView
import java.util.ArrayList

interface IntegralView: BaseView {

    /**
     * 已经获取到所有的积分商品分类
     */
    fun onIntegralTypeDataRequest()

    /**
     * 获取积分失败
     */
    fun onIntegralTypeDataError()

    fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>)
}
