/*
 * Binds a fan row with name, bio, avatar and a follow label, and wires two taps. The follow button
 * reaches the registered FansAdapterCall. The avatar passes an id list and UserDetailsActivity to
 * To.intentArrayList. setFansAdapterCall must run before a follow tap, because the lateinit call
 * field is read in the handler.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.home.mvp.bean.UserFansItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

/**
 * @program: hubuser
 * @description:我的粉丝list
 **/
class FansAdapter(data: List<UserFansItem>?) : BaseQuickAdapter<UserFansItem, BaseViewHolder>(R.layout.item_user_fans, data) {
    interface FansAdapterCall {
        fun onFollowUserClick(item: UserFansItem, position: Int)
    }

    private lateinit var call: FansAdapterCall

    fun setFansAdapterCall(call: FansAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: UserFansItem) {
        helper.setText(R.id.tv_name, item.userName)
        //简介
        helper.setText(R.id.comment, if (item.sign.isNullOrBlank()) "对方暂未设置个人简介" else item.sign)
        //头像
        ImageLoad.setImage(item.userHead, helper.getView(R.id.user_head))
        helper.setOnClickListener(R.id.tv_follow, View.OnClickListener {
            // Only status 0 forwards the tap; any other status leaves the click doing nothing.
            if (item.followStatus == 0) {//0未关注
                call.onFollowUserClick(item, helper.position)
            }
        })
        helper.setOnClickListener(R.id.user_head, View.OnClickListener {
            // The list holds the user id first and the fixed value 4 second, in that order.
            val ids = ArrayList<String>()
            ids.add(item.userId)
            ids.add("4")
            To.intentArrayList(ids, UserDetailsActivity::class.java)
        })
        // Status 1 shows the followed label; every other value, including 0, shows the follow
        // prompt.
        helper.setText(R.id.tv_follow, if (item.followStatus == 1) "已关注" else "+关注")
    }


}
