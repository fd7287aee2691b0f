/*
 * Callbacks for a registration view: the code request and the register request.
 */
package com.galtenix.hubuser.ui.login.mvp.view

import com.galtenix.hubuser.base.BaseView

interface RegisterView : BaseView {
    /**
     * 获取验证码
     */
    fun onCodeDataRequest()

    /**
     * 注册 按钮
     */
    fun onRegisterDataRequest()
}
