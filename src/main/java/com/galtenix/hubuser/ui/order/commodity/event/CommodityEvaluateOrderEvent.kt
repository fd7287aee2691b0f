package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : CommodityEvaluateOrderEvent
 *  功 能 : 评价成功回调
 */

class CommodityEvaluateOrderEvent
