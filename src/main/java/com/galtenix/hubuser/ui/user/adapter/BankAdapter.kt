/*
 * Binds each bank entry into an item_bank row: a selected or unselected icon from isClick, a label
 * from name and number, and the logo via ImageLoad.
 */
package com.galtenix.hubuser.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.BankInfoInfo
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @program: hubuser
 * @description: 个人中心选择支付方式
 **/
class BankAdapter(data: List<BankInfoInfo>?) : BaseQuickAdapter<BankInfoInfo, BaseViewHolder>(R.layout.item_bank, data) {
    override fun convert(helper: BaseViewHolder, item: BankInfoInfo) {

        // Both branches set the icon, since a recycled row would otherwise keep the previous
        // item's mark.
        if (item.isClick) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pay_true)
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pay_false)
        }

        // A blank or null number shows just the name; bankName X with bankNum 1234 shows X（1234).
        if (item.bankNum.isNullOrBlank()) {
            helper.setText(R.id.comment, item.bankName)
        } else {
            helper.setText(R.id.comment, "${item.bankName}（${item.bankNum})")
        }
        ImageLoad.setImage(item.bankLogo, helper.getView(R.id.logo_img))
    }
}
