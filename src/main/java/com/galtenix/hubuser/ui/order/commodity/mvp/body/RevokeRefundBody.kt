/*
 * Body object carrying a single order id, null until a caller assigns it.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class RevokeRefundBody {
    //订单id
    var orderId: String? = null
}
