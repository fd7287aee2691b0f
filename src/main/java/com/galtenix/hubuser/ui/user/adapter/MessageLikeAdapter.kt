/*
 * Binds like notifications and switches each row between a post layout and a video layout based on
 * contentType, then fills the fields both layouts share.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikes
import com.galtenix.hubuser.utils.img.ImageLoad

class MessageLikeAdapter(data: MutableList<MessageLikes>?) :
    BaseQuickAdapter<MessageLikes, BaseViewHolder>(R.layout.item_message_like, data) {
    override fun convert(helper: BaseViewHolder, item: MessageLikes) {
        // Only the exact string "1" counts as a post; any other value, including null, goes to the
        // video branch. Each branch sets the visibility of both title and video views, so a
        // recycled row never shows both.
        if (item.contentType == "1") {
            helper.setVisible(R.id.item_title_task, true)
            helper.setVisible(R.id.video_image, false)
            helper.setText(R.id.likes_content, "点赞了您的帖子")
            helper.setText(R.id.item_title_task, item.title)
        } else {
            helper.setVisible(R.id.item_title_task, false)
            helper.setVisible(R.id.video_image, true)
            helper.setText(R.id.likes_content, "点赞了您的视频")
            // In a video row, title holds the media URL. A fixed query suffix is appended to it,
            // and the result is loaded as the thumbnail.
            val zPImage = item.title + "?vframe/jpg/offset/0/rotate/auto"
            val currentImage = helper.getView<ImageView>(R.id.video_image)
            ImageLoad.setImage(zPImage, currentImage)
        }
        // These fields are set the same way in both branches.
        helper.setText(R.id.item_title_likes, item.userName)
        helper.setText(R.id.item_time_task, item.time)
        val userHead = item.userHead
        val currentImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, currentImage)
    }
}
