package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : CommodityZxingEvent
 *  功 能 : 扫码回调
 */

class CommodityZxingEvent
