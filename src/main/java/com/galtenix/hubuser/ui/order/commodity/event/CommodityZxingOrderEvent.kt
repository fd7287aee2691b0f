package com.galtenix.hubuser.ui.order.commodity.event

/** 类 : CommodityZxingOrderEvent
 *  功 能 : 订单支付跳转二维码回调
 */

class CommodityZxingOrderEvent(val orderNum: String, val orderType: String, val name: String, val storeId: String)
