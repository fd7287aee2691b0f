package com.galtenix.hubuser.ui.user.event

/**
 * Function :绑定手机号成功后通知事件
 */
class BindPhoneEvent
