/*
 * Binds each followed-video item to one layout: like count, address, user name, a cover image, the
 * avatar, and a like icon chosen from the praise flag.
 */
package com.galtenix.hubuser.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.img.ImageLoad

/**
 * 首页关注适配器
 */
class HomeFollowAdapter(data: MutableList<HomeFollowItem>?) : BaseQuickAdapter<HomeFollowItem, BaseViewHolder>(R.layout.item_home_follow, data) {

    override fun convert(holder: BaseViewHolder, item: HomeFollowItem) {
        holder.setText(R.id.praise_num_view,item.praiseNum)
        holder.setText(R.id.address_view,item.address)
        holder.setText(R.id.item_name,item.userName)

        // The cover is not a separate field. It is the video address with a frame-grab query
        // appended, so the image loader gets a still JPEG taken at offset 0 instead of the video.
        val url = item.video + "?vframe/jpg/offset/0/rotate/auto"
        ImageLoad.setImage(url,holder.getView(R.id.item_img))

        ImageLoad.setImage(item.userHead,holder.getView(R.id.user_pic))

        // Only the exact string "0" shows the first icon. Any other value, including null or
        // empty, shows the second one.
        if (item.praise == "0"){
            holder.setImageResource(R.id.likes_img,R.mipmap.ic_dzmy)
        }else{
            holder.setImageResource(R.id.likes_img,R.mipmap.ic_gzxh)
        }
    }

}
