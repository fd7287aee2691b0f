package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的评论实体类
 */
data class MyCommentVideoInfo(val records: MutableList<MyCommentVideoRecord>)
