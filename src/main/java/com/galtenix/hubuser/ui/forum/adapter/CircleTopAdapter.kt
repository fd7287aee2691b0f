/*
 * Binds CircleInfo items to item_circle_top rows. Id "-1" marks a placeholder that shows the fixed
 * create label and the ic_cjqz icon. Every other item shows its circleName and loads circleLogo
 * into one_img through ImageLoad.
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.CircleInfo
import com.galtenix.hubuser.utils.img.ImageLoad

class CircleTopAdapter(data: MutableList<CircleInfo>?) :
    BaseQuickAdapter<CircleInfo, BaseViewHolder>(R.layout.item_circle_top, data) {
    override fun convert(helper: BaseViewHolder, item: CircleInfo) {
        // Only the exact string "-1" selects the placeholder; every other id is treated as a real
        // circle.
        if (item.id == "-1") {
            helper.setText(R.id.one_text, "创建圈子")
            helper.setImageResource(R.id.one_img, R.mipmap.ic_cjqz)
        } else {
            helper.setText(R.id.one_text, item.circleName)
            val imgUrl = item.circleLogo
            val img = helper.getView<ImageView>(R.id.one_img)
            ImageLoad.setImage(imgUrl, img)
        }
    }
}
