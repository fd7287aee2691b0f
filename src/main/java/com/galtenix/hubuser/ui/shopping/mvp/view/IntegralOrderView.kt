/*
 * Screen contract for a points order: it shows the amount and the address, opens a password
 * dialog, and receives either a PayOrderInfo for payment or a balance-payment callback.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

interface IntegralOrderView: BaseView {

//    设置支付的数字，支付的积分
    fun setPayMoneyView(changePrice: String, integral: String)
//    设置地址
    fun setUserAddressView(order: String, houseNumber: String, adds: String, getVip: Int)
//    设置密码
    fun inputPassDialog()
//    去支付
    fun onIntegralOrderDataRequest(data: PayOrderInfo)
//    余额支付
    fun onBalanceIntegralDataRequest()
}
