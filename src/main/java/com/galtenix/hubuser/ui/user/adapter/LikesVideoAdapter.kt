/*
 * Shows each liked-video group as a time label above a nested two-column grid of
 * LikesVideoContentAdapter cards built from praiseVideoResult. Tapping a card opens
 * VideoDetailsActivity with that card's videoId, passed as a single string through To.intentStr.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.user.activity.VideoDetailsActivity
import com.galtenix.hubuser.ui.user.mvp.bean.LikesVideoItem
import com.galtenix.hubuser.utils.other.To

class LikesVideoAdapter(data: List<LikesVideoItem>?) : BaseQuickAdapter<LikesVideoItem, BaseViewHolder>(R.layout.item_likes_video, data) {

    override fun convert(helper: BaseViewHolder, item: LikesVideoItem) {

        helper.setText(R.id.likes_time, item.time)

        val view = helper.getView<RecyclerView>(R.id.item_recycler)
        val adapter = LikesVideoContentAdapter(item.praiseVideoResult)
        view.adapter = adapter
        // The nested grid is rebuilt per bind with two columns.
        view.layoutManager = GridLayoutManager(mContext, 2)


        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // i is the index within this group's nested list, so the videoId comes from the
                // nested adapter's data.
                val id = adapter.data[i].videoId
                To.intentStr(id, VideoDetailsActivity::class.java)
            }
        })


    }
}
