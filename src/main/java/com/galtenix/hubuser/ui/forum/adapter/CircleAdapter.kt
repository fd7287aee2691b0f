/*
 * Binds CircleItem posts to item_circle rows: a circle header, the author, follow and like state,
 * the text fields, and either one image or a three-column image grid. Taps on share, follow,
 * report and like go out through the CircleAdapterCall set with setCircleAdapterCall, along with
 * the item and the holder position. Taps on the circle header and on images open screens directly
 * through To. The callback is lateinit, so it must be set before any of those four buttons is
 * tapped; otherwise the click throws UninitializedPropertyAccessException.
 */
package com.galtenix.hubuser.ui.forum.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.To

import kotlin.collections.arrayListOf

class CircleAdapter(data: MutableList<CircleItem>?) :
    BaseQuickAdapter<CircleItem, BaseViewHolder>(
        R.layout.item_circle, data
    ) {
    /**
     * Holds the single listener for the four action buttons. Calling the setter again replaces the
     * earlier listener.
     */
    private lateinit var call: CircleAdapterCall
    fun setCircleAdapterCall(call: CircleAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: CircleItem) {
        // A circleId of "0" hides the whole circle header (add_layout), so no circle name or logo
        // is bound for that post.
        if (item.circleId == "0") {
            helper.setVisible(R.id.add_layout, false)
        } else {
            helper.setVisible(R.id.add_layout, true)
            helper.setText(R.id.add_title, item.circleName)
            val imgUrl = item.circleLogo
            val img = helper.getView<ImageView>(R.id.circle_img)
            ImageLoad.setImage(imgUrl, img)
        }
        // The string stored under key "_2" is compared with noteUserId. On a match the follow
        // button is hidden. Otherwise a follow value of "0" shows the follow label and any other
        // value shows the unfollow label.
        val userId= SPUtils.getInstance().getString("_2")
        if(item.noteUserId==userId){
            helper.setVisible(R.id.follow_btn,false)
        }else {
            helper.setVisible(R.id.follow_btn,true)
            if(item.follow=="0"){
                helper.setText(R.id.follow_btn,"关注")
            }else{
                helper.setText(R.id.follow_btn,"取消关注")
            }
        }
        // A praise value of "0" shows the unliked icon and any other value shows the liked icon.
        // The like click further down checks the same field.
        if(item.praise=="0"){
            helper.setImageResource(R.id.likes_img,R.mipmap.ic_ltdz_false)
        }else{
            helper.setImageResource(R.id.likes_img,R.mipmap.ic_ltdz_true)
        }
        helper.setText(R.id.user_name, item.userName)
        helper.setText(R.id.circle_time, item.time)
        helper.setText(R.id.item_title, item.title)
        helper.setText(R.id.item_content, item.content)
        helper.setText(R.id.comment_btn, item.commentNum)
        helper.setText(R.id.likes_view, item.praiseNum.toString())

        val userHead = item.userHead
        val user = helper.getView<ImageView>(R.id.user_pic)
        ImageLoad.setImage(userHead, user)

        // Exactly one picture uses the standalone one_img and hides the grid. Zero pictures, or
        // two or more, go to the grid, so an empty notePics list shows an empty grid.
        if (item.notePics.size == 1) {
            helper.setVisible(R.id.one_img, true)
            helper.setVisible(R.id.item_recyclerView, false)
            val img = item.notePics[0]
            val view = helper.getView<ImageView>(R.id.one_img)
            ImageLoad.setImage(img, view)
            helper.setOnClickListener(R.id.one_img, object : View.OnClickListener {
                override fun onClick(v: View) {
                    imgOneClick(helper)
                }
            })
        } else {
            helper.setVisible(R.id.one_img, false)
            helper.setVisible(R.id.item_recyclerView, true)
            // A fresh image adapter and GridLayoutManager are attached on every bind, so a
            // recycled row shows only the current post's pictures.
            val adapter = UserDetailsPostImgAdapter(item.notePics)
            val imgRecyclerView = helper.getView<RecyclerView>(R.id.item_recyclerView)
            // The picture list is looked up again by adapterPosition at click time, and the tapped
            // grid index is passed as the starting image.
            adapter.setOnItemClickListener { _, _, position ->
                To.intentImage(
                    data[helper.adapterPosition].notePics as ArrayList<String>,
                    position
                )
            }
            imgRecyclerView.layoutManager =
                GridLayoutManager(mContext, 3)
            imgRecyclerView.adapter = adapter
            helper.setVisible(R.id.one_img, false)
        }

        helper.setOnClickListener(R.id.add_layout,object : View.OnClickListener{
            override fun onClick(v: View) {
                // Opens circle details with a one-element list holding circleId, but only when no
                // CircleDetailsActivity is already in the stack; otherwise the tap does nothing.
                if(!ActivityUtils.isActivityExistsInStack(CircleDetailsActivity::class.java)){
                    To.intentArrayList(arrayListOf(item.circleId),CircleDetailsActivity::class.java)
                }

            }
        })
        helper.setOnClickListener(R.id.share_btn, object : View.OnClickListener {
            override fun onClick(v: View) {
                call.shareItemClick(
                    item,
                    helper.position
                )
            }
        })
        helper.setOnClickListener(R.id.follow_btn,object : View.OnClickListener{
            override fun onClick(v: View) {
                call.circleFollowUser(item,helper.position)
            }
        })
        helper.setOnClickListener(R.id.circle_report,object : View.OnClickListener{
            override fun onClick(v: View) {
                call.reportCircleAndUser(item,helper.position)
            }
        })
        helper.setOnClickListener(R.id.likes_layout,object : View.OnClickListener{
            override fun onClick(v: View) {
                // A like is sent only while praise is "0". Tapping an already liked post does
                // nothing, because this adapter has no unlike path.
                if (item.praise=="0"){
                call.likesUser(item,helper.position)
                }
            }
        })
    }

    /**
     * Reads the row's current item by adapterPosition and opens the image viewer at index 0 of its
     * notePics. The cast requires the list to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    private fun imgOneClick(helper: BaseViewHolder) {
        val position = helper.adapterPosition
        val s1 = data[position]
        val notePics = s1.notePics
        To.intentImage(notePics as ArrayList<String>, 0)
    }

    /**
     * The host implements this interface. Each method receives the bound item and the holder
     * position at the moment of the click.
     */
    interface CircleAdapterCall{
        fun shareItemClick(item: CircleItem,position: Int)
        fun circleFollowUser(item: CircleItem,position: Int)
        fun reportCircleAndUser(item: CircleItem,position: Int)
        fun likesUser(item: CircleItem,position: Int)
    }

}
