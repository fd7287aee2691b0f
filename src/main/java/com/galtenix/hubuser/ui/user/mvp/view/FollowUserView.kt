package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.FollowUserAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   用户列表
 */
interface FollowUserView : BaseView{
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<FollowUserListRecord>,
        followUserAdapter: FollowUserAdapter
    )
}
