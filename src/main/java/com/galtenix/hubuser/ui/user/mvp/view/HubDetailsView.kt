package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.mvp.bean.HubDetailInfo

/**
 *  @Use  购物车详情
 */
interface HubDetailsView : BaseView {
    //获取数据
    fun onHubDetailDataRequest()
    //获取数据失败
    fun onHubDetailDataError()
    //视图绑定数据
    fun onHubDetailsViewData(data: HubDetailInfo)
}
