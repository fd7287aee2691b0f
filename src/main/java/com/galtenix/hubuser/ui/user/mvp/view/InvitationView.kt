package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use    邀请码
 */
interface InvitationView : BaseView {
    //获取数据
    fun onInvitationDataRequest()
    //获取数据失败
    fun onInvitationDataError()
    //设置邀请码第一位
    fun setCode1View(code1: String)
    //设置邀请码第二位
    fun setCode2View(code2: String)
    //设置邀请码第三位
    fun setCode3View(code3: String)
    //设置邀请码第四位
    fun setCode4View(code4: String)
    //设置邀请码第五位
    fun setCode5View(code5: String)
    //设置邀请码第六位
    fun setCode6View(code6: String)
    //扫二维码下方邀请码
    fun setZxingContentView(code: String, zxContent: String, image: String)
    //设置邀请码点击复制信息
    fun setContentView(content: String)
}
