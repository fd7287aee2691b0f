package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.CollectionCommodityAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.CollectUserCommodityItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   商品收藏
 */
interface CollectionCommodityView : BaseView{
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<CollectUserCommodityItem>,
        collectionCommodityAdapter: CollectionCommodityAdapter
    )
}
