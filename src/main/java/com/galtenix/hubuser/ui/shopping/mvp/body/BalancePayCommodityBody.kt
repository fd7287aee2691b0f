package com.galtenix.hubuser.ui.shopping.mvp.body

import com.luck.picture.lib.tools.SPUtils

/**
 * The default type 3 marks a promotion order; userId is captured at construction.
 */
class BalancePayCommodityBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    支付密码
    var passWord: String? = null
    //    type	订单类型	Number	Y	（1-购物订单 2-服务订单 3-优惠促销订单）
    var type: String = "3"
    //    订单id
    var orderId: String? = null
}
