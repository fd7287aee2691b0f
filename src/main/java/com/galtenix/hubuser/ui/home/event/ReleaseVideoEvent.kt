package com.galtenix.hubuser.ui.home.event

/**
 * 发布视频成功事件
 */
class ReleaseVideoEvent
