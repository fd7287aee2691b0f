/*
 * Callbacks for a view that requests a verification code and binds a phone.
 */
package com.galtenix.hubuser.ui.login.mvp.view

import com.galtenix.hubuser.base.BaseView

interface BingPhoneView :BaseView {
    /**
     * 请求验证
     */
    fun onCodeDataRequest()
    /**
     * 绑定手机
     */

    fun bangPhoneDataRequest()
}
