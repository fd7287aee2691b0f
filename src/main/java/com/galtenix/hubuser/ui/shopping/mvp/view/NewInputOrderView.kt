/*
 * A reduced order-entry screen contract: it shares InputOrderView's product, price, contact and
 * payment-amount setters but has no address, member or seckill setters, and a purchase hands back
 * a NewInputOrderBean instead of a PayOrderInfo.
 */
package com.galtenix.hubuser.ui.shopping.mvp.view

import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.ui.shopping.mvp.bean.NewInputOrderBean

interface NewInputOrderView: BaseView {

    //    设置商品的照片和名称
    fun setCommodityImgAndName(photo: String, name: String)
//    设置商品的进货价，设置商品的零售价，设置vip价格
    fun setCommodityChangePrice(changePrice: String)
    fun setCommodityRetailPrice(retailPrice: String)
    fun setCommodityVipPrice(vipPrice: String)
//    设置用户输入订单的电话和用户的名字
    fun setInputOrderNameAndPhone(name: String, phone: String)
//    设置支付要的钱的
    fun setPayMoneyView(changePrice: String, buyNumber: String)
///    获取到订单数据的时候需要的
    fun onInputOrderDataRequest()
//    获取订单数据失败的方法
    fun onInputOrderDataError()
//    商品购买的方法
    fun onNewInputOrderDataRequest(data: NewInputOrderBean)
}
