package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.MessageFansAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansItem
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   消息粉丝
 */
interface MessageFansView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MessageFansItem>,
        messageFansAdapter: MessageFansAdapter
    )
}
