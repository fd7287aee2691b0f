package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : RevokeRefundEvent
 *  功 能 : 撤销申请回调
 */

class RevokeRefundEvent
