package com.galtenix.hubuser.ui.shopping.mvp.body

class IntegralOrderBody {
    //    地址id
    var addressId: String? = null
    //    购买数量
    var buyNum: String? = null
    //    积分商品id
    var integralProductId: String? = null
    //    支付密码
    var passWord: String? = null
}
