package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : ConfirmReceiptEvent
 *  功 能 : 确认收货回调
 */

class ConfirmReceiptEvent
