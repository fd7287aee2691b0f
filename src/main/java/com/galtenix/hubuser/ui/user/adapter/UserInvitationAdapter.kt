/*
 * Binds rows of users the current user invited, showing each one's name, creation time and avatar.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MyInvitationRecord
import com.galtenix.hubuser.utils.img.ImageLoad

class UserInvitationAdapter(data: MutableList<MyInvitationRecord>?) :
    BaseQuickAdapter<MyInvitationRecord, BaseViewHolder>(R.layout.item_user_invitation, data) {
    /**
     * Here createTime, not time, fills item_time_task. Each bind rewrites all three views.
     */
    override fun convert(helper: BaseViewHolder, item: MyInvitationRecord) {
        helper.setText(R.id.item_title_likes, item.userName)
        helper.setText(R.id.item_time_task, item.createTime)
        val userHead = item.userHead
        val headImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(userHead, headImage)
    }
}
