/*
 * Binds a followed-circle row with logo, name and a line of follower and post counts, and passes
 * taps on its unfollow button to a listener set through setFollowCircleAdapterCall. That listener
 * must be registered before a tap, because the lateinit call field is read in the handler.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.FollowCircleListRecord
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * @program: hubuser
 * @description:圈子关注list
 **/
class FollowCircleAdapter(data: List<FollowCircleListRecord>?) :
        BaseQuickAdapter<FollowCircleListRecord, BaseViewHolder>(R.layout.item_follow_circle, data) {
    interface FollowCircleAdapterCall {
        fun cancelClick(position: Int, item: FollowCircleListRecord)
    }


    private lateinit var call: FollowCircleAdapterCall

    fun setFollowCircleAdapterCall(call: FollowCircleAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: FollowCircleListRecord) {

        ImageLoad.setImage(item.circleLogo, helper.getView(R.id.image_view))
        helper.setText(R.id.tv_name, item.circleName)
        //关注数和帖子数
        helper.setText(R.id.content, "关注${item.followNum}\t\t帖子${item.noteNum}")
        //取消关注
        helper.setOnClickListener(R.id.btn_edit, View.OnClickListener {
            call.cancelClick(helper.position, item)
        })
    }
}
