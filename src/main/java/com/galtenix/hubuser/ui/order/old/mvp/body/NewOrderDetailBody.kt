package com.galtenix.hubuser.ui.order.old.mvp.body

/**
 * 获取订单详情
 */
 class NewOrderDetailBody {
    //订单ID
    var orderId:String? = null
}
