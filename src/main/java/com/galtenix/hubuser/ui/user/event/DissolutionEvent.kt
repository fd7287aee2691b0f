package com.galtenix.hubuser.ui.user.event

/**
 * Function :解散通知事件
 */
class DissolutionEvent
