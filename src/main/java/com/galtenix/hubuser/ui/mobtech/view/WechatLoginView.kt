/*
 * Declares the callbacks a WeChat login screen implements: requesting login data and receiving the
 * completed result.
 */
package com.galtenix.hubuser.ui.mobtech.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.mobtech.bean.WeChatCompleteJsonBean

interface WechatLoginView : BaseView {
    /**
     * 请求微信登录接口数据
     */
    fun onWeChatLoginDataRequest()

    /**
     * 微信登录回调结果
     */
    fun weChatLogin(jsonBean: WeChatCompleteJsonBean)
}
