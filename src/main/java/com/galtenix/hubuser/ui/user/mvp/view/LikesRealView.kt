package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.LikesRealAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   直播点赞
 */
interface LikesRealView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<LikesRealItem>,
        likesRealAdapter: LikesRealAdapter
    )
}
