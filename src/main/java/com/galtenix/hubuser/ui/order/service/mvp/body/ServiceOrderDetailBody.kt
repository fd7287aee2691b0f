package com.galtenix.hubuser.ui.order.service.mvp.body

/**
 * @desc: 服务类订单详情Body
 */
class ServiceOrderDetailBody {
    /**
     * orderId : 订单ID
     */

    var orderId: String? = null
}
