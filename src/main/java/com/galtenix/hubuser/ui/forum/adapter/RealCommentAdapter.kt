/*
 * Binds PostCommentItem entries to the same item_post_comment layout that the post comment list
 * uses. It sets content, user name and time, and loads userHead into user_pic through ImageLoad on
 * every bind.
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentItem
import com.galtenix.hubuser.utils.img.ImageLoad

class RealCommentAdapter(data: MutableList<PostCommentItem>?) :
    BaseQuickAdapter<PostCommentItem, BaseViewHolder>(R.layout.item_post_comment, data) {
    override fun convert(helper: BaseViewHolder, item: PostCommentItem) {
        helper.setText(R.id.item_content, item.content)
        helper.setText(R.id.user_name, item.userName)
        helper.setText(R.id.item_time, item.time)
        val userHead = item.userHead
        val img = helper.getView<ImageView>(R.id.user_pic)
        // Loading on every bind replaces whatever avatar a recycled holder showed before.
        ImageLoad.setImage(userHead, img)
    }
}
