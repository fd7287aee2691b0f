/*
 * Binds each order in the list to one row of the deliver item layout, filling the text views
 * behind fixed labels and loading the product image. Two buttons per row pass the item and the row
 * position to one shared callback. The host must register that callback with
 * setCommodityOrderDeliverAdapterCall before any row can be tapped, because the field is lateinit
 * and a tap before registration throws.
 */
package com.galtenix.hubuser.ui.order.commodity.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.utils.img.ImageLoad

class CommodityOrderDeliverAdapter(data:MutableList<CommodityOrderListItem>) : BaseQuickAdapter<CommodityOrderListItem,BaseViewHolder>(R.layout.item_commodity_order_deliver,data){
        override fun convert(helper: BaseViewHolder, item: CommodityOrderListItem) {
    helper!!.setText(R.id.commodity_order_time,"下单时间：${item.createTime}")
    helper.setText(R.id.commodity_order_name,item.productName)
    helper.setText(R.id.commodity_order_pay_mode,"购买方式：${item.buyType}")
    helper.setText(R.id.commodity_order_storage,"数量x${item.buyNum}")
    helper.setText(R.id.commodity_order_total_price,"总价￥：${item.totalPrice}")
    helper.setText(R.id.commodity_order_price,"实付款￥：${item.price}")
    ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))
    // The position is read from the holder when the tap happens, not when the row is bound. It
    // therefore reflects where the row sits at that moment.
    helper.setOnClickListener(R.id.commodity_order_out, View.OnClickListener { call.outOrderClick(item,helper.position) })
    helper.setOnClickListener(R.id.commodity_order_irc_phone, View.OnClickListener { call.callPhoneOrderClick(item,helper.position) })
    }

    private lateinit var call:CommodityOrderDeliverAdapterCall

    fun setCommodityOrderDeliverAdapterCall(call:CommodityOrderDeliverAdapterCall){
        this.call=call
    }

    interface CommodityOrderDeliverAdapterCall{
        fun outOrderClick(item:CommodityOrderListItem, position: Int)
        fun callPhoneOrderClick(item:CommodityOrderListItem, position: Int)
    }

}
