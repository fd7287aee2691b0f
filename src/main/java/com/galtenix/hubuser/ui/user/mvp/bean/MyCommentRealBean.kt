package com.galtenix.hubuser.ui.user.mvp.bean

//我的评论
data class MyCommentRealBean(
        val code: Int,
        val `data`: MyCommentRealInfo,
        val msg: String
)
