package com.galtenix.hubuser.ui.home.mvp.bean

/**
 *  删除视频
 */
class DelVideoBean
