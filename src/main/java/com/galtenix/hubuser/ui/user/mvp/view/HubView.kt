package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.adapter.HubAdapter

/**
 *  @Use  购物车
 */
interface HubView : BaseView{
    //绑定适配器
    fun initHubAdapterView(hubAdapter: HubAdapter)
    //获取数据
    fun onHubListDataRequest()
    //获取数据失败
    fun onHubListDataError()
}
