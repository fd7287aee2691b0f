package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   验证码
 */
interface ChangePhoneView : BaseView {
    //验证码倒记时
    fun onCodeBtnTime()
    //设置数据
    fun onChekCodeDataRequest()
}
