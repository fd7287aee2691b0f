/*
 * Fills each item_home_follow row from a HomeFollowItem; BaseQuickAdapter calls convert for every
 * bound row of the list passed at construction.
 */
package com.galtenix.hubuser.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.img.ImageLoad

class NearbyAdapter(list: List<HomeFollowItem>?): BaseQuickAdapter<HomeFollowItem, BaseViewHolder>(R.layout.item_home_follow,list) {

    override fun convert(holder: BaseViewHolder, item: HomeFollowItem) {
        // The duration_time view receives the like count.
        holder.setText(R.id.duration_time,item.praiseNum)
        holder.setText(R.id.address_text,item.address)
        holder.setText(R.id.item_name,item.userName)

        ImageLoad.setImage(item.video+"?vframe/jpg/offset/0/rotate/auto",holder.getView(R.id.item_img))
        ImageLoad.setImage(item.userHead,holder.getView(R.id.user_pic))

        // Only a praise value of "0" gets ic_dzmy; any other value, null included, gets ic_gzxh.
        if (item.praise == "0") {
            holder.setImageResource(R.id.likes_img,R.mipmap.ic_dzmy)
        } else {
            holder.setImageResource(R.id.likes_img,R.mipmap.ic_gzxh)
        }
    }
}
