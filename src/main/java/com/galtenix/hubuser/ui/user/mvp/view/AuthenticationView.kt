package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @User 实名认证
 */
interface AuthenticationView : BaseView {
    //加载框
    fun withdrawalLoadingView(content: String)
    //设置是否已拍照身份证正面照
    fun setIdentityFrontPicView(url: String)
    //设置是否已拍照身份证反面照
    fun setIdentityAfterPicView(url: String)
    //身份证号是否填写
    fun identityCodeView(identityCode: String)
    //真实姓名是否填写
    fun setRealNameView(realName: String)
    //车辆信息是否填写过
    fun onCarInfoData()
    //车辆信息获取失败
    fun onCarInfoDataError()
    //三要素认证通过
    fun withdrawalIntentOkView()
    //三要素认证失败
    fun withdrawalIntentNotView()
}
