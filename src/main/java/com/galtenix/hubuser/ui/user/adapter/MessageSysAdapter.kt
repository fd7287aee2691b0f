/*
 * Binds system message rows, showing only each message's title and time in item_message_sys; it
 * loads no images and sets no click handlers.
 */
package com.galtenix.hubuser.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.MessageSys

class MessageSysAdapter(data: MutableList<MessageSys>?) :
    BaseQuickAdapter<MessageSys, BaseViewHolder>(R.layout.item_message_sys, data) {

    override fun convert(helper: BaseViewHolder, item: MessageSys) {
        helper.setText(R.id.item_content_task, item.messageTitle)
        helper.setText(R.id.item_time_task, item.time)
    }
}
