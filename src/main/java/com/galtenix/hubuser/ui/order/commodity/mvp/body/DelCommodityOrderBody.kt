package com.galtenix.hubuser.ui.order.commodity.mvp.body

//删除商品订单
class DelCommodityOrderBody {

    //订单id
    var orderId:String?=null

}
