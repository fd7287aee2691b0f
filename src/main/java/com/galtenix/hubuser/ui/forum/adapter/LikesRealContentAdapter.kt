/*
 * Binds Record entries to item_real_content rows with a title, a line holding the time and read
 * count, and an optional industry picture. Unlike the blank check elsewhere, any non-null
 * industryPic is handed to ImageLoad, including an empty string.
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.utils.img.ImageLoad

class LikesRealContentAdapter(data: MutableList<Record>) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_real_content, data) {
    override fun convert(helper: BaseViewHolder, item: Record) {
        helper.setText(R.id.content_title, item.title)
        // Joins time, a tab, a bar, a tab, then readNum followed by the read label. For readNum
        // 120 the line ends in "\t|\t120阅读".
        helper.setText(R.id.item_content, item.time + "\t|\t" + item.readNum + "阅读")
        val industryPic = item.industryPic
        // The picture loads only when industryPic is non-null. A null clears the image view,
        // without hiding it.
        helper.getView<ImageView>(R.id.item_img).setImageDrawable(null)
        industryPic?.let {
            val img = helper.getView<ImageView>(R.id.item_img)
            ImageLoad.setImage(industryPic, img)
        }

    }
}
