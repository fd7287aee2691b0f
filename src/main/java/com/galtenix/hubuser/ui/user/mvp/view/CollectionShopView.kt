package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.CollectionShopAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.CollectShopItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use  商铺收藏
 */
interface CollectionShopView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CollectShopItem>,
        collectionShopAdapter: CollectionShopAdapter
    )
}
