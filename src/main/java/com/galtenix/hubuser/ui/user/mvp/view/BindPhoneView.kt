package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   绑定手机号
 */
interface BindPhoneView : BaseView {
    //获取验证码
    fun onCodeDataRequest()
    //绑定手机号
    fun onBindPhoneDataRequest()
}
