package com.galtenix.hubuser.utils.pay.mvp.view

import com.galtenix.hubuser.base.BaseView

interface PayView : BaseView {
    //输入支付密码
    fun inputPayPassView()
}
