package com.galtenix.hubuser.ui.user.mvp.body

import com.blankj.utilcode.util.SPUtils

class WithdrawBody {
    var userId: String? = SPUtils.getInstance().getString("_2")
    var money: String? = null
    /**
     * 1银行卡 2支付宝
     */
    var type: String? = null
    var bankId: String? = null
    var alipayName: String? = null
    var alipayNum: String? = null
    var password: String? = null
}
