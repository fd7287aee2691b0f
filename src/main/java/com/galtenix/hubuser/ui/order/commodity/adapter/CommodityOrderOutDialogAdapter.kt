/*
 * Shows a list of refund reasons, one row each, with an icon that follows each reason's isClick
 * flag.
 */
package com.galtenix.hubuser.ui.order.commodity.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.Reason

class CommodityOrderOutDialogAdapter(data:MutableList<Reason>?) : BaseQuickAdapter<Reason,BaseViewHolder>(R.layout.item_commodity_order_out_dialog,data){
        override fun convert(helper: BaseViewHolder, item: Reason) {
        helper!!.setText(R.id.unbundling_title,item.refundReason)
        // Both branches set the icon, so a recycled row never keeps the previous reason's image.
        if (item.isClick){
            helper.setImageResource(R.id.image_view,R.mipmap.ic_pay_true)
        }else{
            helper.setImageResource(R.id.image_view,R.mipmap.ic_pay_false)
        }
        }

}
