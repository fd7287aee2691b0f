package com.galtenix.hubuser.utils.pay.mvp.body

import com.blankj.utilcode.util.SPUtils

class PayOrderBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    支付方式 1-微信 2-支付宝 3-余额
    var type: String? = null
    //    订单id
    var orderId: String? = null
    //    订单类型
    var orderType: String? = null
}
