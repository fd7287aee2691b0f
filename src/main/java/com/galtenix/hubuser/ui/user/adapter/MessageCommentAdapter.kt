/*
 * Binds one comment notification row. The row shows either text or a video frame, chosen by
 * contentType, then a fixed label, the commenter's name, the time and the avatar.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentItem
import com.galtenix.hubuser.utils.img.ImageLoad

class MessageCommentAdapter(data: List<MessageCommentItem>?) : BaseQuickAdapter<MessageCommentItem, BaseViewHolder>(R.layout.item_message_comment, data) {
    override fun convert(helper: BaseViewHolder, item: MessageCommentItem) {
        // Only a contentType of "1" shows title as text; any other value, null included, treats
        // title as a video URL.
        if (item.contentType == "1") {
            helper.setVisible(R.id.likes_content_text, true)
            helper.setVisible(R.id.video_image, false)
            helper.setText(R.id.likes_content_text, item.title)
        } else {
            helper.setVisible(R.id.likes_content_text, false)
            helper.setVisible(R.id.video_image, true)
            // Title holds the video URL in this branch, and the suffix requests its frame at
            // offset 0 as the thumbnail.
            val s = item.title + "?vframe/jpg/offset/0/rotate/auto"
            val view = helper.getView<ImageView>(R.id.video_image)
            ImageLoad.setImage(s, view)
        }

        // The label is the same fixed string on every row and does not come from the item.
        helper.setText(R.id.likes_content, "新增一条评论")
        helper.setText(R.id.user_name, item.userName)

        helper.setText(R.id.likes_time, item.time)
        val userHead = item.userHead
        val view = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, view)
    }
}
