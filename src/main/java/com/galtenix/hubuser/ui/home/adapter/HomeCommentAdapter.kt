/*
 * Binds each home comment item to a single layout, filling the user name, the content, the
 * creation time and the avatar image. The time goes into the view with id video_title_view.
 */
package com.galtenix.hubuser.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeCommentItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * 首页评论适配器
 */
class HomeCommentAdapter(data: MutableList<HomeCommentItem>?) : BaseQuickAdapter<HomeCommentItem, BaseViewHolder>(R.layout.item_home_comment, data) {

    /**
     * Fields are set directly from the item with no formatting.
     */
    override fun convert(helper: BaseViewHolder, item: HomeCommentItem) {
        //用户名
        helper.setText(R.id.user_name_view,item.userName)
        helper.setText(R.id.content_view,item.content)
        helper.setText(R.id.video_title_view,item.createTime)
        ImageLoad.setImage(item.userHead,helper.getView(R.id.user_pic))
    }
}
