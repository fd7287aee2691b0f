package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use  个人信息
 */
interface UserInfoView : BaseView {
    //获取用户数据
    fun onUserHomeDataRequest()
    //初始化数据
    fun setUserNameAndPicView(userName: String, userHead: String)
    //绑定手机号
    fun setUserPhoneView(phone: String)
    //获取数据失败
    fun onUserHomeDataError()
    //设置个人宣言
    fun setUserInfoSignView(sign: String)
    //设置个人生日
    fun setUserBirthdayView(birthday: String)
    //设置个人性别
    fun setUserSexView(sex: String)
}
