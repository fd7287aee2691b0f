package com.galtenix.hubuser.ui.forum.event

/**
 * 发布帖子时选择的圈子(圈子id, 圈子名称)
 */
class AddPostEvent(val id: String, val name: String)
