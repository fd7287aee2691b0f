/*
 * Binds each follower notification row in a BaseQuickAdapter list, inflating item_message_fans for
 * every row and filling in its time, user name and avatar.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansItem
import com.galtenix.hubuser.utils.img.ImageLoad

class MessageFansAdapter(data: MutableList<MessageFansItem>?) :
    BaseQuickAdapter<MessageFansItem, BaseViewHolder>(R.layout.item_message_fans, data) {
    /**
     * Called for every bound row, including recycled ones. It rewrites time, name and avatar on
     * each call, so nothing from a previously shown item stays in the view.
     */
    override fun convert(helper: BaseViewHolder, item: MessageFansItem) {
        helper.setText(R.id.item_time_task, item.time)
        helper.setText(R.id.item_title_likes, item.userName)
        val userHead = item.userHead
        val currentImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, currentImage)
    }
}
