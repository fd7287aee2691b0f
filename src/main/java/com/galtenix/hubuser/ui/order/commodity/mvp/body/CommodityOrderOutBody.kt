package com.galtenix.hubuser.ui.order.commodity.mvp.body

//商品出票
class CommodityOrderOutBody {

   //订单编号
    var orderId:String?=null

}
