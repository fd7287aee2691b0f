/*
 * Binds tab title rows, and an item's click flag picks between two looks: selected shows the image
 * with 21sp text, unselected hides it with 16sp text, and both are bold. selectItem leaves only
 * the chosen item's flag set and redraws the whole list.
 */
package com.galtenix.hubuser.utils.tab

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R

/**
 * Tab Title Adapter
 */
class TabTitleAdapter(data: List<TabTitleItem>?) : BaseQuickAdapter<TabTitleItem, BaseViewHolder>(R.layout.item_tab_title, data) {

    override fun convert(holder: BaseViewHolder, item: TabTitleItem) {
        val content = holder.getView<TextView>(R.id.item_content)
        val img = holder.getView<ImageView>(R.id.item_img)
        content.text = item.title
        // Both branches set text size, typeface and image visibility, because a recycled holder
        // keeps whatever the previous row left on it.
        if (item.click) {
            itemSelectTrue(content, img)
        } else {
            itemSelectFalse(content, img)
        }
    }

    private fun itemSelectFalse(con: TextView, img: ImageView) {
        img.visibility = View.GONE
        con.textSize = 16f
        con.typeface = Typeface.DEFAULT_BOLD
    }

    private fun itemSelectTrue(con: TextView, img: ImageView) {
        con.textSize = 21f
        con.typeface = Typeface.DEFAULT_BOLD
        img.visibility = View.VISIBLE
    }

    fun selectItem(position: Int) {
        // Every flag is cleared before one is set, so one tab ends up selected; a position outside
        // data throws after the flags have already been cleared.
        for (lTabTitleItem in data) {
            lTabTitleItem.click = false
        }
        data[position].click = true
        notifyDataSetChanged()
    }
}
