/*
 * Binds a merchant's customer comments to rows: stars, time, praise text, user name, content and
 * avatar, plus a three-column grid of comment photos when there are any. Tapping a photo passes
 * that comment's photo list and the tapped index to To.intentImage.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.CommentItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

/**
 * @desc 商家详情内-评论适配器
 */
class BusinessCommentAdapter(data:MutableList<CommentItem>?)
    :BaseQuickAdapter<CommentItem,BaseViewHolder>(R.layout.item_business_comment,data) {

    override fun convert(helper: BaseViewHolder, item: CommentItem) {

        val ratingBar = helper.getView<RatingBar>(R.id.item_rb)
        val imgRecyclerView = helper.getView<RecyclerView>(R.id.img_recycler_view)

        // The same praise value drives both the star bar and the praise label below.
        ratingBar.rating = item.praise.toFloat()
        helper.setText(R.id.item_time,item.time)
        helper.setText(R.id.item_praise,item.praise)
        helper.setText(R.id.item_username,item.userName)
        helper.setText(R.id.comment_content,item.content)
        ImageLoad.setImage(item.userHead,helper.getView(R.id.image_head))

        if (!item.commentPics.isNullOrEmpty()){
            val userDetailsPostImgAdapter = UserDetailsPostImgAdapter(item.commentPics)
            // A new grid adapter and layout manager are set on every bind, replacing whatever the
            // recycled row held before.
            imgRecyclerView.layoutManager = GridLayoutManager(mContext,3)
            // The click reads the comment at the holder's current adapter position when tapped,
            // not the item captured at bind time.
            imgRecyclerView.adapter = userDetailsPostImgAdapter

            //跳转到图片详情
            userDetailsPostImgAdapter.setOnItemClickListener { _, _, position ->
                To.intentImage(data[helper.adapterPosition].commentPics,position)
            }
        } else {
            // Clearing the adapter stops a recycled row from still showing the photo grid of the
            // comment it held before.
            imgRecyclerView.adapter = null
        }

    }

}
