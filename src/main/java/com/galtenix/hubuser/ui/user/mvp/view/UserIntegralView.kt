package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.RecordIntegralAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.RecordIntegral
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

/**
 *  @Use   用户积分
 */
interface UserIntegralView : BaseView {
    //绑定下拉刷新工具类
    fun initSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<RecordIntegral>,
        recordIntegralAdapter: RecordIntegralAdapter
    )
    //设置积分
    fun setUserIntegralDataInfo(integralInfo: String)
}
