/*
 * Screen contract for a shop's detail list: it receives a SwipeRefreshUtils on ShopBestItem
 * together with a MoreContentAdapter, the same pairing that MoreContentView declares.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.MoreContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface BusinessShopDetailsView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<ShopBestItem>, adapter: MoreContentAdapter)
}
