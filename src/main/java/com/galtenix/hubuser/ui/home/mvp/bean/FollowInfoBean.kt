package com.galtenix.hubuser.ui.home.mvp.bean

/**
 * 圈子-关注
 */
class FollowInfoBean
