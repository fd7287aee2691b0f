package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   支付密码
 */
interface PayPassView : BaseView {
    //设置用户信息
    fun setUserPhoneOkView(userPhone: String)
    //用户未登录
    fun setUserPhoneNotView()
    //获取数据
    fun onPayPassDataRequest()
    //获取数据失败
    fun onPayPassDataError()
    //用户有支付密码
    fun setPayPassOkView()
    //用户没有支付密码
    fun setPayPassNotView(phone: String?)
}
