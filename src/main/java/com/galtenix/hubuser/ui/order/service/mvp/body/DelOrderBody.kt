package com.galtenix.hubuser.ui.order.service.mvp.body

/**
 * @desc: 删除订单
 */
class DelOrderBody {
    /**
     * orderId : 订单ID
     */

    var orderId: String? = null
}
