package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.UserInvitationAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationRecord
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use    我的邀请
 */
interface UserInvitationView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<MyInvitationRecord>,
        userInvitationAdapter: UserInvitationAdapter
    )
}
