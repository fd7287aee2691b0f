package com.galtenix.hubuser.ui.shopping.mvp.body

/**
 * orderType defaults to 1 (service order); callers paying other orders set it.
 */
class ServiceBalancePayBody {
    //    订单id
    var orderId: String? = null
    //    支付密码
    var passWord: String? = null
    //    支付类型 3：余额
    var type: String = "3"
    //    订单类型
    var orderType: String = "1"
}
