package com.galtenix.hubuser.ui.user.mvp.bean

/**
 * 我的评论实体类
 */
data class MyCommentVideoRecord(
    val contentComment: String,//我的评论内容
    val contentVideo: String,//视频内容
    val createTime: String,
    val id: Int,
    val time: String,
    val userHead: String,
    val userId: Int,
    val userName: String,
    val video: String,
    val videoId: Int
)
