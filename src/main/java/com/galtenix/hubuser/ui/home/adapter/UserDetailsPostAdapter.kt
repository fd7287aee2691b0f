/*
 * Binds a user's posts into list rows: each row shows an optional circle header, time, title,
 * text, comment and like counts, and either one picture or a three-column grid of pictures. Row
 * buttons for report, share, like, comment and delete are forwarded to a
 * UserDetailsPostAdapterCall together with the row's position. Taps inside a picture grid come
 * back to this adapter's onItemClick and open an image viewer. The host must call
 * setUserDetailsPostAdapter and setUserId before rows are bound or clicked, because both fields
 * are lateinit.
 */
package com.galtenix.hubuser.ui.home.adapter

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.ui.home.mvp.bean.UserDetailsPostItem
import com.galtenix.hubuser.utils.img.ImageActivity
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.img.MeshCompileImage

class UserDetailsPostAdapter(data: List<UserDetailsPostItem>?) : BaseQuickAdapter<UserDetailsPostItem, BaseViewHolder>(R.layout.item_user_details_post,data),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Receiver of every row button click; it must be set through setUserDetailsPostAdapter before
     * any button is tapped.
     */
    private lateinit var call: UserDetailsPostAdapterCall

    /**
     * Owner of the listed posts; on every bind it is compared with the string stored under key
     * "_2" to decide whether delete buttons show, so setUserId must run before the first convert.
     */
    private lateinit var userId: String

    fun setUserDetailsPostAdapter(call: UserDetailsPostAdapterCall){
        this.call = call
    }

    override fun convert(helper: BaseViewHolder, item: UserDetailsPostItem) {

        // A circleId of "0" hides the circle header; any other value shows its name and logo.
        if (item.circleId == "0") {
            helper.setVisible(R.id.circle_layout, false)
        } else {
            helper.setVisible(R.id.circle_layout, true)
            helper.setText(R.id.circle_name, item.circleName)
            ImageLoad.setImage(item.circleLogo,helper.getView(R.id.circle_img))
        }

        helper.setText(R.id.item_time, item.time)
        helper.setText(R.id.item_title, item.title)
        helper.setText(R.id.content_view, item.content)

        helper.setText(R.id.comment_btn, item.commentNum)
        helper.setText(R.id.likes_view, item.praiseNum)

        if (userId == SPUtils.getInstance().getString("_2")) helper.setVisible(R.id.user_details_del, true) else helper.setVisible(
            R.id.user_details_del,false)

        // With 0 pictures both image views are hidden, with 1 only one_img shows, and with 2 or
        // more the grid shows; for example, 5 pictures fill the 3-column grid as one row of 3 and
        // one row of 2. Each branch sets both views because recycled rows would otherwise keep the
        // previous post's visibility.
        if (item.notePics.size <= 1) {
            helper.setVisible(R.id.one_img, item.notePics.isNotEmpty())
            helper.setVisible(R.id.item_img_rv, false)
            if (item.notePics.isNotEmpty()) ImageLoad.setImage(item.notePics[0],helper.getView(R.id.one_img))
        } else {
            helper.setVisible(R.id.one_img, false)
            helper.setVisible(R.id.item_img_rv, true)
            // A new grid adapter is built on every bind, with this adapter as its click listener
            // so that picture taps reach onItemClick.
            val itemImgAdapter: UserDetailsPostImgAdapter =
                UserDetailsPostImgAdapter(item.notePics)
            val recyclerView: RecyclerView = helper.getView(R.id.item_img_rv)
            itemImgAdapter.setOnItemClickListener(this)
            recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            recyclerView.adapter = itemImgAdapter
            helper.setVisible(R.id.one_img, false)
        }

        helper.setOnClickListener(R.id.circle_report, object : View.OnClickListener {
            override fun onClick(v: View) {
                // helper.position is read inside the click, so it gives the row's position when
                // tapped, not when it was bound.
                call.reportCircleAndUser(item,helper.position)
            }
        })

        helper.setOnClickListener(R.id.share_view, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.shareItemClick(item,helper.position)
            }
        })

        helper.setOnClickListener(R.id.likes_view, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.likesClick(item,helper.position)
            }
        })

        helper.setOnClickListener(R.id.comment_btn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.commentNumClick(item,helper.position)
            }
        })
        helper.setOnClickListener(R.id.user_details_del, object : View.OnClickListener {
            override fun onClick(v: View?) {
                call.userDetailsDalClick(item,helper.position)
            }
        })
    }

    // Called by the nested image grid; opens the clicked post's pictures.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This adapter registers itself only on UserDetailsPostImgAdapter instances, whose data
        // are picture URL strings.
        @Suppress("UNCHECKED_CAST")
        val stringList: List<String> = adapter.data as List<String>
        val itemIntent: Intent = Intent(BaseContext.context, ImageActivity::class.java)
        // The viewer receives the whole URL list and the tapped index; for example, tapping the
        // third grid picture passes position 2.
        itemIntent.putExtra(
            "compileImage",
            MeshCompileImage(stringList as java.util.ArrayList<String>, position)
        )
        ActivityUtils.startActivity(itemIntent)
    }

    /**
     * Implemented by the host screen; each method receives the bound post and the row position
     * read at click time.
     */
    interface UserDetailsPostAdapterCall{
        fun reportCircleAndUser(item: UserDetailsPostItem,position: Int)

        fun shareItemClick(item: UserDetailsPostItem,position: Int)

        fun likesClick(item: UserDetailsPostItem,position: Int)

        fun commentNumClick(item: UserDetailsPostItem,position: Int)

        fun userDetailsDalClick(item: UserDetailsPostItem, position: Int)
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }
}
