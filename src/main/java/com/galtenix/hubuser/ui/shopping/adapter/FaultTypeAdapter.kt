/*
 * Shows selectable fault-type chips. Each item's click flag picks a blue selected style or a grey
 * unselected one.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.shopping.mvp.bean.FaultType

/**
 * @desc 故障类型适配器
 */
class FaultTypeAdapter(data:MutableList<FaultType>?)
    :BaseQuickAdapter<FaultType,BaseViewHolder>(R.layout.item_fault_type,data) {

    override fun convert(helper: BaseViewHolder, item: FaultType) {

        helper.setText(R.id.item_content,item.faultName)

        // The style is chosen only at bind time, so after click changes the row must be rebound
        // (for example with notifyItemChanged) to update. Both branches set colour and background,
        // so recycled rows never carry the other style.
        if (item.click){
            //蓝
            helper.setTextColor(R.id.item_content,mContext.resources.getColor(R.color.colorAccent))
            helper.setBackgroundRes(R.id.item_content,R.drawable.shape_gradient_blue_5)
        }else{
            //灰
            helper.setTextColor(R.id.item_content,mContext.resources.getColor(R.color.color_hi))
            helper.setBackgroundRes(R.id.item_content,R.drawable.shape_corners_hi_5)
        }

    }
}
