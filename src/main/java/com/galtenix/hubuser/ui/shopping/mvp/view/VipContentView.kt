/*
 * Screen contract for a StoreProduct list: it receives a SwipeRefreshUtils typed on StoreProduct
 * with the VipContentAdapter that displays those items.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.adapter.VipContentAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.StoreProduct
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface VipContentView: BaseView {

    fun initFansSwipeRefreshUtils(setRequestRefreshUtil: SwipeRefreshUtils<StoreProduct>, adapter: VipContentAdapter)
}
