package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * 添加评论
 */
class AddCommentBean
