package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.MessageLikeAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikes
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   消息点赞
 */
interface MessageLikeView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MessageLikes>,
        messageLikeAdapter: MessageLikeAdapter
    )
}
