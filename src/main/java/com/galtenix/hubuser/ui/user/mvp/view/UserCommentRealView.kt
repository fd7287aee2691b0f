package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserCommentRealAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use    我的直播
 */
interface UserCommentRealView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCommentRealRecord>,
        userCommentRealAdapter: UserCommentRealAdapter
    )
}
