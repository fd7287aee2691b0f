/*
 * Screen contract for a post detail page: the header is set piece by piece, images come either
 * through an adapter or as one URL, and comments come through an adapter paired with a
 * SwipeRefreshUtils typed on PostCommentItem.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.PostCommentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentItem
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

interface PostDetailsView : BaseView{
    fun setPostTitleAndContentView(title: String, content: String) // 帖子标题和内容

    /**
     * circleLogo may be null, and so may the circle name and id in setPostCircleNameView.
     */
    fun setPostUserImageAndCircleImg(userHead: String, circleLogo: String?) // 发帖用户头像和圈子图标

    fun setPostFollowView(gone: Int, followContent: String) // 帖子关注数量未读圈子 gone，已读圈子显示今日 followContent 数量

    fun setPostUserNameAndTimeView(userName: String, time: String) // 帖子用户名称和发帖时间

    fun setPostCircleNameView(circleName: String?, id: String?) // 帖子发帖圈子名称

    fun setPostLikeStateView(icLtdzFalse: Int) // 设置帖子点赞 icLtdzTrue 已读点赞，icLtdzFalse 未读为点赞

    fun setPostLikeAndCommentView(praiseNum: Int, commentNum: Int) // 设置帖子点赞和评论的数量

    fun setImgAdapterView(imgAdapter: UserDetailsPostImgAdapter)    // 设置帖子的图片

    /**
     * Used in place of setImgAdapterView when the post has just one image, given as imageUrl.
     */
    fun setOneImageDataView(imageUrl: String) // 设置只有一张图片的情况

    fun initAdapterSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<PostCommentItem>,
                                     postCommentAdapter: PostCommentAdapter) // 帖子评论

    /**
     * The detail request has success and failure callbacks. Sending a comment only has a success
     * callback.
     */
    fun onPostDetailsDataRequest()

    fun onPostDetailsDataError()

    fun onSendCommentDataRequest() // 发表评论

}
