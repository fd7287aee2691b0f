/*
 * Binds rows for comments the user made on posts: the commenter name and avatar, the comment text
 * and time, and the post's text and picture.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentPostRecord
import com.galtenix.hubuser.utils.img.ImageLoad

class UserCommentPostAdapter(data: MutableList<MyCommentPostRecord>?) :
    BaseQuickAdapter<MyCommentPostRecord, BaseViewHolder>(R.layout.item_user_comment_post, data) {
    override fun convert(helper: BaseViewHolder, item: MyCommentPostRecord) {
        // userName fills both item_title_task and item_title_likes.
        helper.setText(R.id.item_title_task, item.userName)
        helper.setText(R.id.item_content_task, item.contentComment)
        helper.setText(R.id.item_time_task, item.time)
        helper.setText(R.id.item_title_likes, item.userName)
        helper.setText(R.id.item_two_content, item.contentNote)
        val userHead = item.userHead
        val headImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, headImage)
        // notePic is loaded into item_img unchanged. The video comment adapter, by contrast,
        // appends a suffix to build its thumbnail URL.
        val headImg = item.notePic
        val currentImage = helper.getView<ImageView>(R.id.item_img)
        ImageLoad.setImage(headImg, currentImage)
    }
}
