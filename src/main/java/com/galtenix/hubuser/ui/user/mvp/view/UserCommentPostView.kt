package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserCommentPostAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   我的帖子回复
 */
interface UserCommentPostView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyCommentPostRecord>,
        userCommentPostAdapter: UserCommentPostAdapter
    )
}
