/*
 * Body object holding one order id, which stays null until assigned.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.body

class ConfirmReceiptBody {
    //订单id
    var orderId: String? = null
}
