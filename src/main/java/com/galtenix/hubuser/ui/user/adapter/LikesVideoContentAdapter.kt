/*
 * Binds one HomeFollowItem video card: like count, address and user name as text, a cover image
 * taken from the video URL, the user's avatar, and a like icon chosen by the praise flag.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.img.ImageLoad

class LikesVideoContentAdapter(data: List<HomeFollowItem>) : BaseQuickAdapter<HomeFollowItem, BaseViewHolder>(R.layout.item_home_follow, data) {
    override fun convert(holder: BaseViewHolder, item: HomeFollowItem) {
        holder.setText(R.id.item_like_num, item.praiseNum)
        holder.setText(R.id.home_follow_address, item.address)
        holder.setText(R.id.item_name, item.userName)

        // The suffix added to the video URL asks for a still JPEG frame at offset 0, and that
        // frame is loaded as the card's cover.
        val s = item.video + "?vframe/jpg/offset/0/rotate/auto"
        val view = holder.getView<ImageView>(R.id.item_img)
        ImageLoad.setImage(s, view)


        val userHead = item.userHead
        val view1 = holder.getView<ImageView>(R.id.user_pic)
        ImageLoad.setImage(userHead, view1)

        // A praise value of "0" shows ic_dzmy; any other value shows ic_gzxh.
        if (item.praise == "0") {
            holder.setImageResource(R.id.likes_img, R.mipmap.ic_dzmy)
        } else {
            holder.setImageResource(R.id.likes_img, R.mipmap.ic_gzxh)
        }
    }
}
