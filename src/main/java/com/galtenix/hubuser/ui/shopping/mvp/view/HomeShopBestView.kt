/*
 * Screen contract for the home page's best-goods list: it receives a SwipeRefreshUtils on
 * ShopBestItem with a ShopBestAdapter, while MoreContentView pairs the same item type with another
 * adapter.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.ShopBestAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface HomeShopBestView: BaseView {

    /**
     * 设置适配器
     */
    fun initSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<ShopBestItem>, adapter: ShopBestAdapter)
}
