/*
 * Binds saved address rows: the address, the house number, and the contact name with phone.
 */
package com.galtenix.hubuser.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.UserAddressItem

class UserAddressAdapter(data: MutableList<UserAddressItem>?) :
    BaseQuickAdapter<UserAddressItem, BaseViewHolder>(R.layout.item_user_address, data) {
    override fun convert(helper: BaseViewHolder, item: UserAddressItem) {
        // Only the string "1" shows delete_view; any other value, including null, hides it. Both
        // branches set visibility, which matters for recycled rows.
        if (item.defaultStatus == "1") {
            //默认
            helper.setVisible(R.id.delete_view, true)
        } else {
            //非默认
            helper.setVisible(R.id.delete_view, false)
        }
        helper.setText(R.id.address_view, item.address)
        helper.setText(R.id.detailed_view, item.houseNumber)
        // Name and phone share one line, joined by two tab characters.
        helper.setText(R.id.person_view, item.contactName + "\t\t" + item.contactPhone)
    }
}
