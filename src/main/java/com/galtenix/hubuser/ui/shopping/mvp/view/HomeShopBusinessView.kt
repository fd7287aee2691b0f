/*
 * Screen contract whose single method hands over a ready ShoppingAdapter for the home shop list.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ShoppingAdapter

interface HomeShopBusinessView: BaseView {

    /**
     * 设置数据适配
     */
    fun setShoppingAdapter(adapter: ShoppingAdapter)

}
