/*
 * Points order body. userId is read from preference key "_2" when it is built, and buyNum is a
 * string rather than a number.
 */
package com.galtenix.hubuser.ui.shopping.mvp.body

import com.blankj.utilcode.util.SPUtils

class IntegralOrderBody {
    //    用户id
    var userId: String? = SPUtils.getInstance().getString("_2")
    //    地址id
    var addressId: String? = null
    //    购买数量
    var buyNum: String? = null
    //    积分商品id
    var integralProductId: String? = null
    //    支付密码
    var passWord: String? = null
}
