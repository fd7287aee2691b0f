package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.user.mvp.bean.MessageBannerBean

/**
 *  @Use   消息列表
 */
interface MessageView : BaseView {
    //获取数据
    fun onMessageBannerData(data: MessageBannerBean)
    //获取失败
    fun onMessageBannerDataError()
}
