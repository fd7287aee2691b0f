/*
 * Works like the liked-post list, but for LikesRealItem groups: a time label above a nested
 * vertical LikesRealContentAdapter list built from praiseNoteResult. Tapping a nested row opens
 * RealDetailsActivity. There is no callback interface, so clicks are the only interaction.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.RealDetailsActivity
import com.galtenix.hubuser.ui.forum.adapter.LikesRealContentAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.LikesRealItem
import com.galtenix.hubuser.utils.other.To

class LikesRealAdapter(data: List<LikesRealItem>?) : BaseQuickAdapter<LikesRealItem, BaseViewHolder>(R.layout.item_likes_real, data) {
    override fun convert(helper: BaseViewHolder, item: LikesRealItem) {

        helper.setText(R.id.likes_time, item.time)

        val view = helper.getView<RecyclerView>(R.id.item_recycler)
        // A new nested adapter is created on every bind, which replaces any rows left from a
        // recycled view.
        val adapter = LikesRealContentAdapter(item.praiseNoteResult)
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(mContext)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // i indexes the nested adapter's data; the tapped row's industryId, not a note id,
                // is placed in the one-element list.
                val noteId = arrayListOf(adapter.data[i].industryId)
                To.intentArrayList(noteId, RealDetailsActivity::class.java)
            }
        })

    }
}
