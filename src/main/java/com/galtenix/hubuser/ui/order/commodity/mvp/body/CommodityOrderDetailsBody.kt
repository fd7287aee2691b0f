/*
 * Body object holding one order id, null until a caller assigns it.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class CommodityOrderDetailsBody {
    //订单id
    var orderId: String? = null
}
