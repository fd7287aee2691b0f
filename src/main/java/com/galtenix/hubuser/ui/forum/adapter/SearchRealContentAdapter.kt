/*
 * Binds each Record to an item_real_content row with its title, a line holding the time and read
 * count, and the industry picture. For example, a time of "t" and a readNum of 12 give the line
 * "t\t|\t12阅读".
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.utils.img.ImageLoad

class SearchRealContentAdapter(data: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_real_content, data) {
    override fun convert(helper: BaseViewHolder, item: Record) {
        helper.setText(R.id.content_title, item.title)
        helper.setText(
            R.id.item_content,
            item.time + "\t|\t" + item.readNum + "阅读"
        )
        // A null picture starts no load and clears the ImageView.
        if (item.industryPic != null) {
            ImageLoad.setImage(item.industryPic, helper.getView<View>(R.id.item_img) as ImageView)
        } else {
            (helper.getView<View>(R.id.item_img) as ImageView).setImageDrawable(null)
        }
    }

}
