/*
 * Renders each ZxingOrderItem as one row showing its order number, product name, buy type and
 * activeNum count, each behind a fixed label, along with the product picture loaded through
 * ImageLoad. It sets no click listeners, so each row only displays the item.
 */
package com.galtenix.hubuser.ui.order.commodity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.ZxingOrderItem
import com.galtenix.hubuser.utils.img.ImageLoad

class CommodityZxingOrderAdapter(data:MutableList<ZxingOrderItem>?) : BaseQuickAdapter<ZxingOrderItem,BaseViewHolder>(R.layout.item_commodity_zxing_order,data){
        override fun convert(helper: BaseViewHolder, item: ZxingOrderItem) {
            helper.setText(R.id.code_number,"订单号：${item.orderNum}")
            helper.setText(R.id.commodity_order_name,item.productName)
            helper.setText(R.id.commodity_order_pay_mode,"购买方式：${item.buyType}")
            helper.setText(R.id.mode_number,"未激活数据量：${item.activeNum}")
            ImageLoad.setImage(item.productPic,helper.getView(R.id.image_view))
    }

}
