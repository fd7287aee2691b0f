/*
 * Binds one CircleItem post row: the follow button's visibility and label, the like icon, an
 * optional circle header, the text fields, and the pictures, shown either as one image or as a
 * 3-column grid. Share, follow, report and like taps leave through the CircleAdapterCall given to
 * setCircleAdapterCall, which must be set before those taps. Circle header taps open
 * CircleDetailsActivity, and picture taps open the image viewer through To.intentImage. Every flag
 * is a string compared with "0".
 */
package com.galtenix.hubuser.ui.user.adapter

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

class LikesPostContentAdapter(data: List<CircleItem>) : BaseQuickAdapter<CircleItem, BaseViewHolder>(R.layout.item_circle, data) {
    private lateinit var call: CircleAdapterCall

    interface CircleAdapterCall {  //分享，关注用户，点赞圈子

        fun shareItemClick(item: CircleItem, position: Int)
        fun circleFollowUser(item: CircleItem, position: Int)
        fun likesUser(item: CircleItem, position: Int)

        fun reportCircleAndUser(item: CircleItem, position: Int)
    }

    fun setCircleAdapterCall(call: CircleAdapterCall) {
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: CircleItem) {
        // When the id stored under this key equals the post's noteUserId, the follow button is
        // hidden, so users see no follow button on their own posts.
        val userId = SPUtils.getInstance().getString("_2")
        if (item.noteUserId == userId) {
            helper.setVisible(R.id.circle_follow, false)
        } else {
            helper.setVisible(R.id.circle_follow, true)
            // A follow value of "0" shows the follow label; any other value, null included, shows
            // the cancel-follow label.
            if (item.follow == "0") {
                helper.setText(R.id.circle_follow, "关注")
            } else {
                helper.setText(R.id.circle_follow, "取消关注")
            }
        }
        /**
         * 帖子点赞状态：
        未点赞
        item.praise=0
         **/

        if (item.praise == "0") {
            helper.setImageResource(R.id.likes_img, R.mipmap.ic_ltdz_false)
        } else {
            helper.setImageResource(R.id.likes_img, R.mipmap.ic_ltdz_true)
        }



        // A circleId of "0" means the post has no circle, so the header is hidden; otherwise the
        // header shows the circle's name and logo.
        if (item.circleId == "0") {
            helper.setVisible(R.id.circle_layout, false)
        } else {
            helper.setVisible(R.id.circle_layout, true)
            helper.setText(R.id.circle_name, item.circleName)
            val view = helper.getView<ImageView>(R.id.circle_img)
            ImageLoad.setImage(item.circleLogo, view)
        }

        helper.setText(R.id.user_name, item.userName)
        helper.setText(R.id.time, item.time)
        helper.setText(R.id.item_title, item.title)
        helper.setText(R.id.item_content, item.content)
        helper.setText(R.id.comment_btn, item.commentNum)
        // The string template makes setText receive text rather than a number.
        helper.setText(R.id.likes_view, "${item.praiseNum}")

        val view = helper.getView<ImageView>(R.id.user_pic)
        ImageLoad.setImage(item.userHead, view)

        // Exactly one picture uses the single ImageView. Any other count, zero included, takes the
        // grid branch, so an empty list shows an empty grid; a null list hides both views.
        if (item.notePics != null) {
            if (item.notePics.size == 1) {
                helper.setVisible(R.id.one_img, true)
                helper.setVisible(R.id.item_recycler, false)
                val s = item.notePics[0]
                val view = helper.getView<ImageView>(R.id.one_img)
                ImageLoad.setImage(s, view)
                // The click reads the pictures again from data at the holder's current
                // adapterPosition rather than using the captured item.
                helper.setOnClickListener(R.id.one_img, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        imgOneClick(helper)
                    }
                })
            } else {
                helper.setVisible(R.id.one_img, false)
                helper.setVisible(R.id.item_recycler, true)
                // A new grid adapter is built per bind and laid out in three columns.
                val adapter = UserDetailsPostImgAdapter(item.notePics)
                val view = helper.getView<RecyclerView>(R.id.item_recycler)
                adapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                        // i is the tapped grid cell, passed on as the viewer's starting index; for
                        // example, tapping the third picture opens the viewer at index 2.
                        val notePics = data[helper.adapterPosition].notePics
                        To.intentImage(notePics as ArrayList<String>, i)
                    }
                })
                view.layoutManager = GridLayoutManager(mContext, 3)
                view.adapter = adapter
                helper.setVisible(R.id.one_img, false)
            }
        } else {
            helper.setVisible(R.id.one_img, false)
            helper.setVisible(R.id.item_recycler, false)
        }

        //圈子详情
        helper.setOnClickListener(R.id.circle_layout, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Launching is skipped when a CircleDetailsActivity is already in the activity
                // stack, which stops a second instance from being opened.
                if (!ActivityUtils.isActivityExistsInStack(CircleDetailsActivity::class.java)) {
                    To.intentArrayList(arrayListOf(item.circleId), CircleDetailsActivity::class.java)
                }
            }
        })

        helper.setOnClickListener(R.id.item_share, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Listeners are set again on every bind and capture that bind's item; the position
                // is read from the holder when the click happens.
                call.shareItemClick(item, helper.position)  //分享
            }
        })
        helper.setOnClickListener(R.id.circle_follow, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.circleFollowUser(item, helper.position)
            }
        })
        helper.setOnClickListener(R.id.circle_report, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.reportCircleAndUser(item, helper.position)
            }
        })
        helper.setOnClickListener(R.id.likes_layout, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The like callback fires only while praise is "0", so taps on an already-liked
                // post do nothing.
                if (item.praise == "0") {
                    call.likesUser(item, helper.position)
                }
            }
        })
    }

    /**
     * Opens the image viewer at index 0 on the post's picture list, which this path reaches only
     * when the list holds a single picture.
     */
    private fun imgOneClick(helper: BaseViewHolder) {
        val notePics = data[helper.adapterPosition].notePics
        To.intentImage(notePics as ArrayList<String>, 0)
    }
}
