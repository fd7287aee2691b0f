/*
 * Binds rows for comments the user made on industry items: the time, the item's title, the comment
 * text and industryPic as the row image. No avatar or user name is shown.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MyCommentRealRecord
import com.galtenix.hubuser.utils.img.ImageLoad

class UserCommentRealAdapter(data: MutableList<MyCommentRealRecord>?) :
    BaseQuickAdapter<MyCommentRealRecord, BaseViewHolder>(R.layout.item_user_comment_real, data) {
    override fun convert(helper: BaseViewHolder, item: MyCommentRealRecord) {
        helper.setText(R.id.item_time_task, item.time)
        helper.setText(R.id.item_two_content, item.title)
        helper.setText(R.id.item_content_task, item.contentComment)
        // Despite its name, headImg holds the item's picture, not an avatar, and it goes to
        // item_img.
        val headImg = item.industryPic
        val currentImage = helper.getView<ImageView>(R.id.item_img)
        ImageLoad.setImage(headImg, currentImage)
    }
}
