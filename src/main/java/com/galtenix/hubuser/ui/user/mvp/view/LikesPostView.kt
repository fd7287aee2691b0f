package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.LikesPostAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   帖子点赞
 */
interface LikesPostView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<LikesPostItem>,
        likesPostAdapter: LikesPostAdapter
    )
}
