package com.galtenix.hubuser.ui.forum.event

/**
 * 添加圈子成功刷新事件
 */
class AddCircleEvent
