/*
 * Binds each order to a row of the payment item layout, with the same labels and image as the
 * deliver adapter. Two buttons route to a CommodityOrderPaymentCall. That callback is lateinit, so
 * setCommodityOrderPaymentCall must run before the user taps either button, or the tap throws.
 */
package com.galtenix.hubuser.ui.order.commodity.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.utils.img.ImageLoad

class CommodityOrderPaymentAdapter(data:MutableList<CommodityOrderListItem>) : BaseQuickAdapter<CommodityOrderListItem,BaseViewHolder>(R.layout.item_commodity_order_payment,data){
        override fun convert(helper: BaseViewHolder, item: CommodityOrderListItem) {
    helper!!.setText(R.id.commodity_order_time,"下单时间：${item.createTime}")
    helper.setText(R.id.commodity_order_name,item.productName)
    helper.setText(R.id.commodity_order_pay_mode,"购买方式：${item.buyType}")
    helper.setText(R.id.commodity_order_storage,"数量x${item.buyNum}")
    helper.setText(R.id.commodity_order_total_price,"总价￥：${item.totalPrice}")
    helper.setText(R.id.commodity_order_price,"实付款￥：${item.price}")
    ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))
    helper.setOnClickListener(R.id.commodity_order_pay, View.OnClickListener { call.payOrderClick(item,helper.position) })
    // The commodity_order_irc_phone view reports to cancelOrderClick. It passes the item and the
    // holder's position as read at tap time.
    helper.setOnClickListener(R.id.commodity_order_irc_phone, View.OnClickListener { call.cancelOrderClick(item,helper.position) })
    }

    private lateinit var call:CommodityOrderPaymentCall

    fun setCommodityOrderPaymentCall(call:CommodityOrderPaymentCall){
        this.call=call
    }

    interface CommodityOrderPaymentCall{
        fun payOrderClick(item:CommodityOrderListItem, position: Int)
        fun cancelOrderClick(item:CommodityOrderListItem, position: Int)
    }

}
