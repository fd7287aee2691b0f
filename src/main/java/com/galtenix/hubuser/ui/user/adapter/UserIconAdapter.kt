/*
 * Binds a static icon grid: each item supplies a drawable resource id and a label. Unlike the
 * other adapters here, it takes a non-null list.
 */
package com.galtenix.hubuser.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.UserIcon

class UserIconAdapter(data: MutableList<UserIcon>) :
    BaseQuickAdapter<UserIcon, BaseViewHolder>(R.layout.item_user_icon, data) {
    override fun convert(helper: BaseViewHolder, item: UserIcon) {
        helper.setImageResource(R.id.iv_icon, item.icon)
        helper.setText(R.id.item_content_task, item.title)
    }
}
