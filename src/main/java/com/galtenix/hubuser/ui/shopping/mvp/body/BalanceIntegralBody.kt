/*
 * Holds a points payment request: userId is read from preferences key _2 once at construction, and
 * type and orderType start preset.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class BalanceIntegralBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    订单类型
    var type: String = "3"

    //    积分类型:1-普通订单，2-优惠促销,3-特色服务
    var orderType: String = "2"
    //    支付密码
    var passWord: String? = null

    //    订单id
    var orderId: String? = null
}
