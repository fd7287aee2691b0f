package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.MessageSys
import com.galtenix.hubuser.ui.user.adapter.MessageSysAdapter
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   消息系统
 */
interface MessageSysView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MessageSys>,
        messageSysAdapter: MessageSysAdapter
    )
}
