/*
 * Binds the recharge amount options. Rows whose click flag is true are drawn in a selected style
 * and all others in the default style. Selection lives only in each item's click field, and this
 * adapter only reads it.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.RechargeItem

class RechargeAdapter(data: MutableList<RechargeItem>?) :
    BaseQuickAdapter<RechargeItem, BaseViewHolder>(R.layout.item_recharge, data) {
    override fun convert(helper: BaseViewHolder, item: RechargeItem) {
        // Both branches set the check icon, both text colors and the background, so a recycled row
        // cannot keep the previous row's selected look.
        if (item.click) {
            helper.setVisible(R.id.select_img, true)
            helper.setTextColor(R.id.item_price, Color.parseColor("#EB6C28"))
            helper.setTextColor(R.id.item_content, Color.parseColor("#EB6C28"))
            helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_corners_hs_5)
        } else {
            helper.setVisible(R.id.select_img, false)
            helper.setTextColor(R.id.item_price, Color.parseColor("#4070FF"))
            helper.setTextColor(R.id.item_content, Color.parseColor("#999999"))
            helper.setBackgroundRes(R.id.item_layout, R.drawable.shape_corners_ls_5)
        }
        // The amount text is the value followed by the yuan suffix; for example, a value of 50
        // gives "50元".
        helper.setText(R.id.item_price, item.value.toString() + "元")
        helper.setText(R.id.item_content, item.remark)
    }
}
