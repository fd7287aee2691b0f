package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : CommodityOrderOutEvent
 *  功 能 : 投诉订单回调
 */

class CommodityOrderOutEvent
