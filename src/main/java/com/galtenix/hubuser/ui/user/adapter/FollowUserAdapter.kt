/*
 * Binds a followed-user row with avatar, name and bio, and passes taps on its unfollow button to
 * the listener set through setFollowUserAdapterCall. Because that field is lateinit, the listener
 * must be set before any tap.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.FollowUserListRecord
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @program: hubuser
 * @description:用户关注list
 **/
class FollowUserAdapter(data: List<FollowUserListRecord>?) :
        BaseQuickAdapter<FollowUserListRecord, BaseViewHolder>(R.layout.item_follow_user, data) {
    interface FollowUserAdapterCall {
        fun cancelClick(position: Int, item: FollowUserListRecord)
    }


    private lateinit var call: FollowUserAdapterCall

    fun setFollowUserAdapterCall(call: FollowUserAdapterCall) {
        this.call = call
    }


    override fun convert(helper: BaseViewHolder, item: FollowUserListRecord) {
        ImageLoad.setImage(item.userHead, helper.getView(R.id.image_view))
        helper.setText(R.id.tv_name, item.userName)
        //个人简介
        if (item.sign.isNullOrBlank()) {
            // Null or blank bios fall back to a placeholder, so a recycled row never keeps another
            // user's text.
            helper.setText(R.id.content, "暂未设置个人简介")
        } else {
            helper.setText(R.id.content, item.sign)
        }
        //取消关注
        helper.setOnClickListener(R.id.btn_edit, View.OnClickListener {
            // The position comes from the holder at tap time, not at bind time.
            call.cancelClick(helper.position, item)
        })
    }
}
