package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.MessageCommentAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   消息评论
 */
interface MessageCommentView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MessageCommentItem>,
        messageCommentAdapter: MessageCommentAdapter
    )
}
