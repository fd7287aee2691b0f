package com.galtenix.hubuser.ui.user.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem

/**
 *  @Use  视频详情
 */
interface VideoDetailsView : BaseView {
    //设置文字内容以及用户名
    fun setVideoContentView(content: String, userName: String)

    //设置头像以及地址信息
    fun setUserPicAndAddressView(userHead: String, address: String)

    //获取视频详情
    fun onVideoDetailsData()

    //视频播放以及封面图
    fun playVideoUrlView(video: String)

    //获取视频详情失败
    fun onVideoDetailsDataError()

    //评论与分享
    fun commentAndShareLayoutView(dataBean: HomeFollowItem)

    //关注按钮显示与隐藏
    fun setUserVideoFollowView(followVisibility: Int)

    //点赞与不点赞设置
    fun setUserVideoLikesView(likesRes: Int)
}
