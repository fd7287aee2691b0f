/*
 * Body object holding a single order id, null until a caller sets it.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class CommodityOutOrderBody {
    //订单id
    var orderId: String? = null
}
