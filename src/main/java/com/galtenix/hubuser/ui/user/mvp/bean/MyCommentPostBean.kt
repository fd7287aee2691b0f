package com.galtenix.hubuser.ui.user.mvp.bean

//我的评论 一我评论
data class MyCommentPostBean(
        val code: Int,
        val `data`: MyCommentPostInfo,
        val msg: String
)
