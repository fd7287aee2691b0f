package com.galtenix.hubuser.ui.forum.event

/**
 * 圈子详情，关注用户、点赞
 */
class PostDetailsEvent(var follow: String, var praise: String)
