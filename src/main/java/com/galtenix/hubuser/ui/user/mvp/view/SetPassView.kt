package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   设置密码
 */
interface SetPassView : BaseView {
    //验证码倒记时
    fun onCodeBtnTime()
    //设置数据
    fun onSetPasswordDataRequest()
}
