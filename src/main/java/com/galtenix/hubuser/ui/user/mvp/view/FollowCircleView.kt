package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.FollowCircleAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   圈子列表
 */
interface FollowCircleView : BaseView{
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<FollowCircleListRecord>,
        followCircleAdapter: FollowCircleAdapter
    )
}
