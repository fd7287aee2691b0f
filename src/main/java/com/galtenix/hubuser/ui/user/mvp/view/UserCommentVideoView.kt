package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserCommentVideoAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use  我的视频回复
 */
interface UserCommentVideoView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCommentVideoRecord>,
        userCommentVideoAdapter: UserCommentVideoAdapter
    )
}
