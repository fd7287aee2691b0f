package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView

/**
 *  @Use   个人主页主接口
 */
interface UserView : BaseView {
    //获取用户数据
    fun onUserHomeDataRequest()
    //初始化数据
    fun setUserNameAndPicView(userName: String, userHead: String)
    //判断是否为会员
    fun setUserVipLayout(isVip : Boolean)
    //初始化随心币与积分
    fun setIntegralAndBalance(integral: Int, balance: Double)
    //获取数据失败
    fun onUserHomeDataError()
    //设置粉丝，点赞，关注
    fun setUserNumberView(praiseCount: Int, favoriteCount: Int, fansCount: String)
}
