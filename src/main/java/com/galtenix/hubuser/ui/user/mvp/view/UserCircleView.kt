package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserCircleAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   我发布的圈子
 */
interface UserCircleView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCircleRecord>,
        userCircleAdapter: UserCircleAdapter
    )
}
