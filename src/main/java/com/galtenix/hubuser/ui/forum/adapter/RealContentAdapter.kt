/*
 * Binds Record entries to item_real_content rows with a title, a line of time plus read count, and
 * an industry picture that is hidden when there is nothing to show.
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.mvp.bean.Record
import com.galtenix.hubuser.utils.img.ImageLoad

class RealContentAdapter(data: MutableList<Record>?) :
    BaseQuickAdapter<Record, BaseViewHolder>(R.layout.item_real_content, data) {
    override fun convert(helper: BaseViewHolder, item: Record) {
        helper.setText(R.id.content_title, item.title)
        helper.setText(R.id.item_content, item.time + "\t|\t" + item.readNum + "阅读")
        val industryPic = item.industryPic
        // A null value, or one that is empty or whitespace only, hides item_img. Any other value
        // makes it visible again, which a recycled holder needs after it was hidden, and then
        // loads the picture.
        if (industryPic == null||industryPic.isBlank()){
            helper.setVisible(R.id.item_img,false)
        }else{
            helper.setVisible(R.id.item_img,true)
            val img = helper.getView<ImageView>(R.id.item_img)
            ImageLoad.setImage(industryPic, img)
        }
    }
}
