/*
 * Binds comments on a service: stars, content, user name, time and avatar, plus a three-column
 * grid of comment photos. A photo tap passes that comment's photo list and the tapped index to
 * To.intentImage.
 */
package com.galtenix.hubuser.ui.shopping.adapter

import android.widget.ImageView
import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.shopping.mvp.bean.ServiceCommentItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

/**
 * @desc 服务评论适配器
 */
class ServiceCommentAdapter(data:MutableList<ServiceCommentItem>?)
    :BaseQuickAdapter<ServiceCommentItem,BaseViewHolder>(R.layout.item_service_comment,data) {

    override fun convert(helper: BaseViewHolder, item: ServiceCommentItem) {

        val ratingBar: RatingBar = helper.getView(R.id.item_rb)
        val imgRecyclerView: RecyclerView = helper.getView(R.id.img_recycler_view)

        // The praise value is converted to a float to set the stars.
        ratingBar.rating = item.praise.toFloat()

        helper.setText(R.id.content_view,item.content)
        helper.setText(R.id.item_username,item.userName)
        helper.setText(R.id.time_view,item.time)

        ImageLoad.setImage(item.userHead,helper.getView<ImageView>(R.id.image_pic))
        // A null or empty photo list falls to the else branch. Otherwise a fresh grid adapter and
        // layout manager replace whatever the recycled row held.
        if (item.commentPics != null && item.commentPics.size > 0) {
            val commentImgAdapter = UserDetailsPostImgAdapter(item.commentPics)
            imgRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
            // The click looks up the comment at the holder's current adapter position when tapped,
            // rather than using the item captured at bind time.
            imgRecyclerView.adapter = commentImgAdapter

            //点击图片跳转到图片详情页面
            commentImgAdapter.setOnItemClickListener { _, _, position ->
                To.intentImage(data[helper.adapterPosition].commentPics!!, position)
            }

        } else {
            // Dropping the adapter keeps a recycled row from showing the previous comment's
            // photos.
            imgRecyclerView.adapter = null
        }

    }
}
