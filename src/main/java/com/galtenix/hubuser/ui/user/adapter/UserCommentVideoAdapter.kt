/*
 * Binds rows for comments the user made on videos. It matches the post comment adapter, except
 * that the row image is built from the video URL.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentVideoRecord
import com.galtenix.hubuser.utils.img.ImageLoad

class UserCommentVideoAdapter(data: MutableList<MyCommentVideoRecord>?) :
    BaseQuickAdapter<MyCommentVideoRecord, BaseViewHolder>(R.layout.item_user_comment_video, data) {
    override fun convert(helper: BaseViewHolder, item: MyCommentVideoRecord) {
        // userName fills both title views.
        helper.setText(R.id.item_title_task, item.userName)
        helper.setText(R.id.item_content_task, item.contentComment)
        helper.setText(R.id.item_time_task, item.time)
        helper.setText(R.id.item_title_likes, item.userName)
        helper.setText(R.id.item_two_content, item.contentVideo)
        val userHead = item.userHead
        val headImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, headImage)
        // A fixed query suffix is appended to the video URL and the result is loaded as the
        // thumbnail. MessageLikeAdapter uses the same suffix for video likes.
        val headImg = item.video + "?vframe/jpg/offset/0/rotate/auto"
        val currentImage = helper.getView<ImageView>(R.id.item_img)
        ImageLoad.setImage(headImg, currentImage)
    }
}
