/*
 * Binds wallet transaction rows into item_wallet, the layout shared with RecordIntegralAdapter,
 * reading money fields instead of points fields.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.WalletItem

class WalletAdapter(data: MutableList<WalletItem>?) :
    BaseQuickAdapter<WalletItem, BaseViewHolder>(R.layout.item_wallet, data) {
    override fun convert(helper: BaseViewHolder, item: WalletItem) {
        // addOrSub 0 gets the dark color and any other value gets red. Both branches set the
        // color, so recycled rows are always recolored.
        if (item.addOrSub == 0) {
            helper.setTextColor(R.id.recharge_num, Color.parseColor("#333333"))
        } else {
            helper.setTextColor(R.id.recharge_num, Color.parseColor("#F75846"))
        }
        helper.setText(R.id.item_time_task, item.time)
        helper.setText(R.id.item_title_task, item.tradeRemarks)
        helper.setText(R.id.recharge_num, item.tradeMoney)
        // The balance text is the balance label with surplusMoney appended directly after it.
        helper.setText(R.id.balance_view, "余额" + item.surplusMoney)
    }
}
