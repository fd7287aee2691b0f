/*
 * Binds video posts into rows that show a thumbnail, a like count, the like icon state and an
 * optional address. Each row also has a delete button that is visible only when the post's userId
 * matches the string stored under key "_2". Delete taps go to a UserDetailsVideoCall set through
 * setUserDetailsVideoCall, which must happen before any delete click because the field is
 * lateinit.
 */
package com.galtenix.hubuser.ui.home.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.tools.SPUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.img.ImageLoad

class UserDetailsVideoAdapter(data: List<HomeFollowItem>?) : BaseQuickAdapter<HomeFollowItem, BaseViewHolder>(
    R.layout.item_user_details_video,data) {

    private lateinit var call: UserDetailsVideoCall

    fun setUserDetailsVideoCall(call: UserDetailsVideoCall){
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: HomeFollowItem) {

        // SPUtils here is imported from com.luck.picture.lib.tools, not from the utilcode package
        // used by UserDetailsPostAdapter.
        if (item.userId==SPUtils.getInstance().getString("_2")) {
            helper.setVisible(R.id.user_details_del,true)
        } else {
            helper.setVisible(R.id.user_details_del,false)
        }

        // First frame of the video as its thumbnail
        val videoUrl: String = item.video + "?vframe/jpg/offset/0/rotate/auto"
        ImageLoad.setImage(videoUrl,helper.getView(R.id.item_img))

        helper.setText(R.id.likes_view, item.praiseNum)

        helper.setOnClickListener(R.id.user_details_del, object : View.OnClickListener{
            override fun onClick(v: View?) {
                // adapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                call.onDeleteClick(item,helper.adapterPosition)
            }
        })

        // A praise value of "0" shows ic_dzmy; any other value shows ic_gzxh. Both branches set
        // the icon so that recycled rows are always refreshed.
        if (item.praise == "0") {
            helper.setImageResource(R.id.likes_img,R.mipmap.ic_dzmy)
        } else {
            helper.setImageResource(R.id.likes_img,R.mipmap.ic_gzxh)
        }

        // Null, empty or whitespace-only addresses hide the label.
        if (item.address.isNullOrBlank()) {
            helper.setVisible(R.id.item_address,false)
        } else {
            helper.setVisible(R.id.item_address,true)
            helper.setText(R.id.item_address,item.address)
        }

    }

    interface UserDetailsVideoCall{
        fun onDeleteClick(item: HomeFollowItem,index: Int)
    }
}
