/*
 * Binds each CircleItem to an item_circle post card showing the circle header, author, follow
 * label, like icon, counts and pictures. One picture goes into a single ImageView, and any other
 * count fills a nested three-column grid. Picture taps open the viewer through To.intentImage,
 * using the picture list read from data at the holder's current adapter position. Share, follow,
 * report and like taps are passed to the CircleAdapterCall, so setCircleAdapterCall must run
 * before any of them is tapped.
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

class SearchCircleAdapter(data: MutableList<CircleItem>?) :
    BaseQuickAdapter<CircleItem, BaseViewHolder>(R.layout.item_circle, data) {
    /**
     * Only the click lambdas read this. Reading it before setCircleAdapterCall throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var call: CircleAdapterCall
    fun setCircleAdapterCall(call: CircleAdapterCall) {
        this.call = call
    }

    /**
     * Rows are recycled, so each branch below sets visibility both ways instead of relying on what
     * the view showed before.
     */
    override fun convert(helper: BaseViewHolder, item: CircleItem) {
        //圈子
        if (item.circleId == "0") {
            // A circleId of "0" hides the circle header. Any other value shows the header with the
            // circle's name and logo.
            helper.setVisible(R.id.on_click_circle, false)
        } else {
            helper.setVisible(R.id.on_click_circle, true)
            helper.setText(R.id.circle_title, item.circleName)
            ImageLoad.setImage(
                item.circleLogo,
                helper.getView<View>(R.id.circle_img) as ImageView
            )
        }
        //关注
        val uId = SPUtils.getInstance().getString("_2")
        // If noteUserId equals the string stored under SPUtils key "_2", the follow button is
        // hidden. Otherwise a follow value of "0" labels it 关注 and any other value labels it 取消关注.
        if (item.noteUserId == uId) {
            helper.setVisible(R.id.circle_follow_user, false)
        } else {
            helper.setVisible(R.id.circle_follow_user, true)
            if (item.follow == "0") {
                helper.setText(R.id.circle_follow_user, "关注")
            } else {
                helper.setText(R.id.circle_follow_user, "取消关注")
            }
        }
        //点赞
        if (item.praise == "0") {
            // A praise value of "0" shows the unliked icon and any other value shows the liked
            // one. The same test decides whether the like tap below does anything.
            helper.setImageResource(R.id.likes_img, R.mipmap.ic_ltdz_false)
        } else {
            helper.setImageResource(R.id.likes_img, R.mipmap.ic_ltdz_true)
        }
        helper.setText(R.id.user_name, item.userName) //用户名
        helper.setText(R.id.item_date, item.time) //时间
        helper.setText(R.id.item_title, item.title) //标题内容
        helper.setText(R.id.item_content, item.content) //内容
        helper.setText(R.id.comment_btn, item.commentNum)
        // Converting praiseNum to a String makes setText use its text overload.
        helper.setText(R.id.likes_view, item.praiseNum.toString() + "") //点赞数量

        ImageLoad.setImage(item.userHead, helper.getView<View>(R.id.user_pic) as ImageView)
        // The single ImageView is used only when there is exactly one picture. Zero pictures, or
        // two or more, show the grid instead; for example, 5 pictures fill a row of 3 and a row of
        // 2.
        if (item.notePics.size == 1) {
            helper.setVisible(R.id.one_img, true)
            helper.setVisible(R.id.item_recy, false)

            ImageLoad.setImage(item.notePics[0], helper.getView<View>(R.id.one_img) as ImageView)
            helper.setOnClickListener(
                R.id.one_img
            ) { view -> imgOneClick(helper) }
        } else {
            helper.setVisible(R.id.one_img, false)
            helper.setVisible(R.id.item_recy, true)
            // A new grid adapter is built on every bind for the row's current picture list.
            val adapter =
                UserDetailsPostImgAdapter(item.notePics)
            val recyclerView =
                helper.getView<RecyclerView>(R.id.item_recy)
            // position is the tapped picture's index in the grid, and the viewer opens at that
            // index.
            adapter.setOnItemClickListener { adapter, view, position ->
                val list = data[helper.adapterPosition].notePics
                To.intentImage(list as java.util.ArrayList<String>, position)
            }
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.adapter = adapter
            helper.setVisible(R.id.one_img, false)
        }

        //圈子
        helper.setOnClickListener(
            R.id.on_click_circle
        ) { view: View? ->
            if (!ActivityUtils.isActivityExists(
                    mContext.packageName,
                    "javaClass"
                )
            ) {
                // Sends the circle id as a one-element list, and only when the isActivityExists
                // check above returns false.
                To.intentArrayList(
                    java.util.ArrayList(listOf(item.circleId)),
                    CircleDetailsActivity::class.java
                )
            }
        }

        //分享
        helper.setOnClickListener(
            R.id.share
        ) { view -> call.shareItemClick(item, helper.position) }
        //关注
        helper.setOnClickListener(
            R.id.circle_follow_user
        ) { view -> call.circleFollowUser(item, helper.position) }
        //举报
        helper.setOnClickListener(
            R.id.circle_report
        ) { view -> call.reportCircleAndUser(item, helper.position) }
        //点赞
        helper.setOnClickListener(
            R.id.likes_layout
        ) { view ->
            if (item.praise == "0") {
                call.likesUser(item, helper.position)
            }
        }
    }

    /**
     * Opens the viewer at index 0 with the picture list of the row the holder currently shows.
     */
    private fun imgOneClick(helper: BaseViewHolder) {
        val list = data[helper.adapterPosition].notePics
        To.intentImage(list as java.util.ArrayList<String>, 0)
    }

    /**
     * Each callback receives the bound item and the holder's position at the time of the tap.
     */
    interface CircleAdapterCall {
        fun circleFollowUser(item: CircleItem, position: Int)
        fun reportCircleAndUser(item: CircleItem, position: Int)
        fun shareItemClick(item: CircleItem, position: Int)

        /**
         * 只能点赞，不能取消
         */
        fun likesUser(item: CircleItem, position: Int)
    }
}
