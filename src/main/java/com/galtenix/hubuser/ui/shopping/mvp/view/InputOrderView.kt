/*
 * Screen contract for entering a commodity order: setters fill the product, its three prices,
 * member status, contact details, the address and the amount to pay, which is given as a unit
 * price and a quantity string. Callbacks report load success or failure and the payment steps.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.utils.pay.mvp.PayOrderInfo

interface InputOrderView:BaseView {

//    设置商品的照片和名称
    fun setCommodityImgAndName(photo: String, name: String)
//    设置商品的进货价，设置商品的零售价，设置vip价格
    fun setCommodityChangePrice(changePrice: String)
    fun setCommodityRetailPrice(retailPrice: String)
    fun setCommodityVipPrice(vipPrice: String)
//    设置秒杀的商品价格
    fun setSecKillView()
//    设置可以优惠然后进行支付的商品价格
    fun setCommodityPrice()
//    设置是否还在VIP会员
    fun setUserVipView(visibility: Int)
//    设置用户输入订单的电话和用户的名字
    fun setInputOrderNameAndPhone(name: String, phone: String)
//    设置用户的地址
    fun setUserAddressView(order: String, houseNumber: String, adds: String, getVip: Int)
//    设置支付要的钱的
    fun setPayMoneyView(changePrice: String, buyNumber: String)
//    需要显示不能为空的地址
    fun setShowNotAddressView()
///    获取到订单数据的时候需要的
    fun onInputOrderDataRequest()
//    获取订单数据失败的方法
    fun onInputOrderDataError()
//    商品购买的方法
    fun onBalancePayCommodityDataRequest(order: String?)

    /**
     * Carries a PayOrderInfo, the same type that IntegralOrderView's payment callback takes.
     */
    fun onCreateProductOrderDataRequest(data: PayOrderInfo)
}
