/*
 * Screen contract whose single method passes tab titles and their fragments to a tabbed pager.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import androidx.fragment.app.Fragment
import com.galtenix.hubuser.base.BaseView
import java.util.ArrayList

interface BusinessVip: BaseView {

    /**
     * 需要设置tab和商品的fragment
     */
    fun setTabAndPagerDataView(title: ArrayList<String>, fragmentList: ArrayList<Fragment>)
}
