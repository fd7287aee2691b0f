/*
 * Declares the callbacks a Tencent login screen implements: requesting login data and receiving
 * the parsed result.
 */
package com.galtenix.hubuser.ui.mobtech.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.mobtech.bean.TencentJsonBean

interface TencentView : BaseView {
    /**
     * 请求腾讯登录接口数据
     */
    fun onTencentLoginDataRequest()

    /**
     * 腾讯登录回调结果
     */
    fun tencentLogin(tencentBean: TencentJsonBean)
}
