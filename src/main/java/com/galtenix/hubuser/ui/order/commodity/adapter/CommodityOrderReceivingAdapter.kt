/*
 * Fills each row of the receiving item layout from an order's fields: order time, name, buy type,
 * quantity, total price and paid price, each behind a fixed label. It also loads the product image
 * through ImageLoad. Unlike the deliver and payment adapters, it sets no click listeners and has
 * no callback, so these rows only display data.
 */
package com.galtenix.hubuser.ui.order.commodity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommodityOrderListItem
import com.galtenix.hubuser.utils.img.ImageLoad

class CommodityOrderReceivingAdapter(data:MutableList<CommodityOrderListItem>) : BaseQuickAdapter<CommodityOrderListItem,BaseViewHolder>(R.layout.item_commodity_order_receiving,data){
        override fun convert(helper: BaseViewHolder, item: CommodityOrderListItem) {
        helper!!.setText(R.id.commodity_order_time,"下单时间：${item.createTime}")
        helper.setText(R.id.commodity_order_name,item.productName)
        helper.setText(R.id.commodity_order_pay_mode,"购买方式：${item.buyType}")
        helper.setText(R.id.commodity_order_storage,"数量x${item.buyNum}")
        helper.setText(R.id.commodity_order_total_price,"总价￥：${item.totalPrice}")
        helper.setText(R.id.commodity_order_price,"实付款￥：${item.price}")
        ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))
    }

}
