package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansItem
import com.galtenix.hubuser.ui.user.adapter.FansAdapter
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   粉丝列表
 */
interface FansView : BaseView{
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<UserFansItem>,
        fansAdapter: FansAdapter
    )
}
