/*
 * Fills each cell of a post's picture grid by loading one image URL into item_img; clicks go to
 * whatever listener the owning adapter registers.
 */
package com.galtenix.hubuser.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.utils.img.ImageLoad

class UserDetailsPostImgAdapter(data : List<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_details_post_img,data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoad.setImage(item,helper.getView(R.id.item_img))
    }
}
