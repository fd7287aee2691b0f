/*
 * Shows each liked-post group as a time label above a nested vertical list of CircleItem posts
 * drawn by LikesPostContentAdapter. Tapping a nested post opens PostDetailsActivity with that
 * post's noteId. Follow, share and report taps from the nested adapter are passed on to the
 * LikesPostCall given to setLikesPostCall, while likes taps stop here.
 */
package com.galtenix.hubuser.ui.user.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.user.mvp.bean.LikesPostItem
import com.galtenix.hubuser.utils.other.To

class LikesPostAdapter(data: List<LikesPostItem>?) : BaseQuickAdapter<LikesPostItem, BaseViewHolder>(R.layout.item_likes_post, data) {
    /**
     * Set only by setLikesPostCall; because it is lateinit, a forwarded follow, share or report
     * tap before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var call: LikesPostCall

    interface LikesPostCall {
        fun circleFollowUser(item: CircleItem, position: Int)
        fun shareItemClick(item: CircleItem, position: Int)
        fun reportCircleAndUser(item: CircleItem, position: Int)
    }

    fun setLikesPostCall(call: LikesPostCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: LikesPostItem) {
        helper.setText(R.id.likes_time, item.time)

        val view = helper.getView<RecyclerView>(R.id.item_recycler)
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // group's posts.
        val adapter = LikesPostContentAdapter(item.praiseNoteResult)
        view.adapter = adapter
        view.layoutManager = LinearLayoutManager(mContext)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Here i indexes the nested adapter's data, not this adapter's groups; the single
                // noteId goes in a one-element list for To.intentArrayList.
                val noteId = arrayListOf(adapter.data[i].noteId)
                To.intentArrayList(noteId, PostDetailsActivity::class.java)
            }
        })

        // Each callback hands on the nested item and its position within the nested list, not the
        // group's position.
        adapter.setCircleAdapterCall(object : LikesPostContentAdapter.CircleAdapterCall {
            override fun circleFollowUser(item: CircleItem, position: Int) {
                call.circleFollowUser(item, position)
            }

            override fun shareItemClick(item: CircleItem, position: Int) {
                call.shareItemClick(item, position)
            }

            override fun reportCircleAndUser(item: CircleItem, position: Int) {
                call.reportCircleAndUser(item, position)
            }

            // Likes taps from nested rows end here and reach nothing outside.
            override fun likesUser(item: CircleItem, position: Int) {
            }
        })

    }
}
