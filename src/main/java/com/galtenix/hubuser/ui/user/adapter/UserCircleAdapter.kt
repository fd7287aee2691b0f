/*
 * Binds the user's own circles and sends taps on each row's dissolution button to a listener
 * registered through setFollowCircleAdapterCall.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.mvp.bean.MyCircleRecord
import com.galtenix.hubuser.utils.img.ImageLoad

class UserCircleAdapter(data: MutableList<MyCircleRecord>?) :
    BaseQuickAdapter<MyCircleRecord, BaseViewHolder>(R.layout.item_user_circle, data) {

    /**
     * This is lateinit, so the listener must be set before any dissolution button is tapped;
     * reading it earlier throws.
     */
    private lateinit var call: UserCircleAdapterAdapterCall

    interface UserCircleAdapterAdapterCall {
        fun dissolutionClick(position: Int, item: MyCircleRecord)
    }

    fun setFollowCircleAdapterCall(call: UserCircleAdapterAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: MyCircleRecord) {
        val circleLogo = item.circleLogo
        val currentImage = helper.getView<ImageView>(R.id.image_view)
        ImageLoad.setImage(circleLogo, currentImage)
        helper.setText(R.id.item_title_likes, item.circleName)
        helper.setText(R.id.detailed_view, "关注" + item.followNum + "\t\t帖子" + item.noteNum)
        // The click handler reads helper.position when the tap happens, not at bind time, and
        // passes it with the item captured at bind. Each rebind replaces the previous handler on
        // that button.
        helper.setOnClickListener(R.id.dissolution_but, View.OnClickListener {
            call.dissolutionClick(helper.position, item)
        })
    }
}
