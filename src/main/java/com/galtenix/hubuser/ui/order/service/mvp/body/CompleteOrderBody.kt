package com.galtenix.hubuser.ui.order.service.mvp.body

/**
 * @desc: 完成订单
 */
class CompleteOrderBody {
    /**
     * orderId : 订单ID
     */

    var orderId: String? = null
}
