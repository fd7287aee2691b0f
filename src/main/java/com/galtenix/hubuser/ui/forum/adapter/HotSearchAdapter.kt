/*
 * Binds HotSearch keywords to item_hot_search rows. Each row also gets a rank badge chosen from
 * the row's position, not from any field of the item, so the badge follows list order. If the list
 * is reordered, each keyword takes on the badge of its new position.
 */
package com.galtenix.hubuser.ui.forum.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.mvp.bean.HotSearch

class HotSearchAdapter(data: MutableList<HotSearch>?) :
    BaseQuickAdapter<HotSearch, BaseViewHolder>(R.layout.item_hot_search, data) {
    override fun convert(helper: BaseViewHolder, item: HotSearch) {
        helper.setText(R.id.item_content, item.keyWord)

        // Rows 0 to 9 get rank badges 1 to 10 by position. From the eleventh row on, the badge
        // image is cleared.
        when (helper.position) {
            // The badge number is the position plus one. For example, position 4 gets ic_hot_5.
            0 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_1)
            1 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_2)
            2 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_3)
            3 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_4)
            4 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_5)
            5 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_6)
            6 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_7)
            7 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_8)
            8 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_9)
            9 -> helper.setImageResource(R.id.position_view, R.mipmap.ic_hot_10)
            else -> {
                // Clearing is needed because holders are recycled. A row at position 12 that
                // reuses a holder which showed ic_hot_3 would otherwise keep that badge.
                helper.setImageDrawable(R.id.position_view, null)
            }
        }

    }
}
