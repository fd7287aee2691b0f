/*
 * Screen contract for a content list: a SwipeRefreshUtils on ShopBestItem comes with a
 * MoreContentAdapter, matching BusinessShopDetailsView's signature exactly.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.MoreContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ShopBestItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface MoreContentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<ShopBestItem>, adapter: MoreContentAdapter)
}
