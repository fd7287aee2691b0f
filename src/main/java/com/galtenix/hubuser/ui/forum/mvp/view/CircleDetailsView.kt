/*
 * Screen contract for a circle detail page: the presenter sends the name, background, logo, follow
 * counts and join-button state as separate calls, then reports whether the detail request
 * succeeded.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView

interface CircleDetailsView : BaseView{

    fun setUserEditCircleView() // 发帖等操作

    fun setCircleNameAndBg(circleName: String, circlePic: String) // 设置圈子名称和背景图片

    fun setCircleLogoAndFollow(circleLogo: String, followContent: String, content: String) // 设置圈子的 LOGO 和关注数量

    fun setCircleFollowView(visible: Int, followContent: String) // 设置圈子关注，未加入时进行显示

    fun onCircleDetailDataRequest() // 圈子详情

    fun onCircleDetailDataError()  // 圈子详情

}
