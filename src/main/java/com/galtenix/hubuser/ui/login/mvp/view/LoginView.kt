/*
 * Callbacks for a login view: the login request and the code-button countdown.
 */
package com.galtenix.hubuser.ui.login.mvp.view

import com.galtenix.hubuser.base.BaseView

interface LoginView :BaseView {
    /**
     * 登录
     */
    fun onLoginDataRequest()

    /**
     * 登录验证码 按钮 计时
     */
    fun onCodeBtnTime()

}
