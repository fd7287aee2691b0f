/*
 * Contract for a user profile screen: setters take each profile field as a string, counts
 * included, alongside calls to build the tab layout and to report whether loading the details
 * succeeded or failed.
 */
package com.galtenix.hubuser.ui.home.mvp.view

import com.galtenix.hubuser.base.BaseView

interface UserDetailsView : BaseView{

    fun setUserBgImageView(backgroundPic:String)
    fun setUserPicView(userHead:String)
    fun setUserNameView(userName:String)
    fun setUserFollowNumberView(followNum:String)
    fun setUserFansNumberView(fansNum:String)
    fun setUserLikesNumberView(praiseNum:String)
    fun setUserSignView(sign:String)
    fun setUserInfoView(info:String)
    fun setFollowViewGone(gone:Int)
    fun userFollowView(follow:String)
    fun initTabDataLayoutView()

    fun onUserDetailsDataError()

    fun onUserDetailsDataRequest()
}
