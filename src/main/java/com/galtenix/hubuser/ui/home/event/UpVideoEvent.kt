package com.galtenix.hubuser.ui.home.event

/**
 * 关注/取消
 */
class UpVideoEvent(
    /**
     * 是否关注
     */
    var follow: String?,
    /**
     * 视频上传的用户id
     */
    var userId: String?,
    /**
     * 布局类型
     * 1：首页关注
     */
    var layoutType: String
)
