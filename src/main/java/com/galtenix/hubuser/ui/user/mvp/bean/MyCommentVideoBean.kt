package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的评论实体类
 */
data class MyCommentVideoBean(val code: Int, val data: MyCommentVideoInfo, val msg: String)
