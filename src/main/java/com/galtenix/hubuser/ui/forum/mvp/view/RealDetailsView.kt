/*
 * Screen contract for an industry record detail page: title, time, intro and body are set one by
 * one, counts and like state separately, and the comment adapter is attached. Callbacks report the
 * detail load and comment posting.
 */
package com.galtenix.hubuser.ui.forum.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.forum.adapter.RealCommentAdapter

interface RealDetailsView : BaseView{
    fun setTitleAndTimeView(title: String, createTime: String) // 帖子标题和时间

    fun setRealIntoView(intro: String) // 帖子简介

    fun setRealContentView(content: String) // 帖子内容

    fun setLikesAndComment(praiseNum: Int, commentNum: Int) // 点赞评论的数量

    fun setLikesStateView(icLtdzFalse: Int, praised: Boolean) // 设置点赞状态 icLtdzFalse

    fun initAdapterSwipeRefreshUtils(realCommentAdapter: RealCommentAdapter) // init 评论 Adapter

    fun onSendRealCommentDataRequest() // 发表评论

    fun onRealDetailsDataRequest()  // 行业详情

    fun onRealDetailsDataError()
}
