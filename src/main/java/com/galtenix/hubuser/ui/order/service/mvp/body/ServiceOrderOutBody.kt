package com.galtenix.hubuser.ui.order.service.mvp.body

/**
 * @desc: 服务类出库详情Body
 */
class ServiceOrderOutBody {
    /**
     * orderId : 订单id
     */

    var orderId: String? = null
}
