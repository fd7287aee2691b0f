package com.galtenix.hubuser.ui.user.event

/**
 * Function :设置密码后通知事件
 */
class SetPassEvent
