package com.galtenix.hubuser.ui.home.event

/**
 * 点赞/取消事件
 */
class UpLikeEvent(
    /**
     * 视频点赞数量
     */
    var likes: String?,
    /**
     * 视频Id
     */
    var videoId: String?,
    /**
     * 布局类型
     */
    var layoutType: String
)
