package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.LikesVideoAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   视频点赞
 */
interface LikesVideoView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<LikesVideoItem>,
        likesVideoAdapter: LikesVideoAdapter
    )
}
