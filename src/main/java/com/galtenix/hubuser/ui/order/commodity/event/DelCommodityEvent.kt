package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : DelCommodityEvent
 *  功 能 : 删除订单
 */

class DelCommodityEvent
