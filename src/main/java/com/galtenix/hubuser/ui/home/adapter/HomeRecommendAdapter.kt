/*
 * Shows a feed of video items, one full item layout per video, and hands every user action back
 * through the HomeRecommendAdapterCall given at construction. The adapter keeps one list that a
 * refresh replaces and a loaded page extends. Each bind fills a recycled ViewHolder, starts a
 * preload task for the item's video and records the item on the holder, so that
 * onViewDetachedFromWindow can remove that same task later. The type string decides which buttons
 * appear: "0" shows the add-video button and "2" hides the follow button.
 */
package com.galtenix.hubuser.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.ui.home.mvp.bean.HomeFollowItem
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.FollowAnimationButton

import controller.TikTokView

import douyin.PreloadManager

class HomeRecommendAdapter(private val type: String, private val call: HomeRecommendAdapterCall) : RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder>(){

    private var mListData:ArrayList<HomeFollowItem> = ArrayList()

    /**
     * 刷新视频
     * @param list
     */
    fun setRefreshListData(list: ArrayList<HomeFollowItem>) {
        // Keeps the caller's list object rather than a copy, so later calls to addListData also
        // grow the caller's list; every row is rebound because old and new contents are not
        // compared.
        this.mListData = list
        notifyDataSetChanged()
    }

    /** Appends a loaded page and tells the list where the new rows are. */
    fun addListData(list: List<HomeFollowItem>) {
        // Example: with 10 rows and a page of 5, start is 10 and rows 10 to 14 are announced as
        // inserted, so earlier rows keep their positions.
        val start = mListData.size
        mListData.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /**
     * Returns the live list, so any change made through it is not shown until the caller notifies
     * the adapter.
     */
    fun getDataList(): ArrayList<HomeFollowItem> {
        return mListData
    }

    /** The position of the video with this id, or -1. */
    fun indexOfVideo(videoId: String?): Int = mListData.indexOfFirst { it.id == videoId }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_tik_tok, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Besides filling the views, binding starts a preload for item.video keyed by this
        // position and loads the cover from the video URL with a fixed query suffix appended.
        val context = holder.itemView.context

        // The position must lie inside the current list; setItemViewData captures it in every
        // click listener, so callbacks report the position from the last bind.
        val item = mListData[position]
        setItemViewData(holder, item,position)

        //开启一个资源预加载
        PreloadManager.getInstance(context)
            .addPreloadTask(item.video, position)

        //显示封面
        ImageLoad.setImage(item.video + "?vframe/jpg/offset/0/rotate/auto", holder.mThumb)
        // onViewDetachedFromWindow reads the bound item to find the preload task it must
        // remove.
        holder.mPosition = position
        holder.mItem = item
    }


    /**
     * Every visibility and listener is set on both branches on each call, because holders are
     * recycled and would otherwise keep the previous item's state and callbacks.
     */
    private fun setItemViewData(holder: ViewHolder, item: HomeFollowItem, position:Int) {
        //添加视频按钮
        if (type == "0") {
            holder.addBtn.visibility =View.VISIBLE
        } else {
            holder.addBtn.visibility =View.GONE
        }

        //显示基本数据
        ImageLoad.setImage(item.userHead,holder.userPic)
        holder.videoTitle.text = item.userName

        //显示内容
        if (item.content.isNullOrBlank()) {
            holder.content.visibility = View.GONE
        } else {
            holder.content.visibility = View.VISIBLE
            holder.content.text = item.content
        }

        //点赞按钮
        if (item.praise == "0") {
            // Only an item whose praise is "0" gets a double-tap handler that reports a like; any
            // other value clears it with setClick(null, true).
            holder.mTikTokView.setClick(object : TikTokView.DoubleClick {
                override fun onDoubleClick() {
                    call.likesViewClick(item,position)
                }
            },false)
            holder.likesView.setImageResource(R.mipmap.ic_dydz_false)
        } else {
            holder.mTikTokView.setClick(null,true)
            holder.likesView.setImageResource(R.mipmap.ic_dydz_true)
        }

        // The string stored under this preference key is compared with item.userId, and the follow
        // button is hidden when they match.
        val userId = SPUtils.getInstance().getString("_2")
        //关注按钮
        if (type == "2") {
            holder.followView.visibility = View.GONE
        } else if (userId == item.userId) {
            holder.followView.visibility = View.GONE
        } else {
            if (item.follow == "0") {
                holder.followView.visibility = View.VISIBLE
            } else {
                holder.followView.visibility = View.GONE
            }
        }

        //地址
        if (item.address.isNullOrBlank()) {
            holder.address.visibility = View.GONE
        } else {
            holder.address.text = item.address
            holder.address.visibility = View.VISIBLE
        }

        //点赞按钮
        holder.likesLayout.setOnClickListener {
            call.likesViewClick(item,position)
        }

        //点击事件
        holder.followView.setOnClickListener {
            // followBtnClick runs only after the animation completes; the button is then hidden
            // here, while item.follow itself is left unchanged.
            holder.followView.startFollowAnimation{
                //回调执行关注接口
                call.followBtnClick(item,position)
                holder.followView.visibility = View.GONE
            }
        }

        //点击分享按钮
        holder.shareBtn.setOnClickListener {
            call.shareClick(item,position)
        }

        //点击添加视频
        holder.addVideo.setOnClickListener {
            call.addVideoClick(item,position)
        }

        //点击评论
        holder.commentBtn.setOnClickListener {
            call.commentClick(item,position)
        }

        //点击赞
        holder.likesView.setOnClickListener {
            call.likesViewClick(item,position)
        }

        //点击进入个人主页
        holder.userPic.setOnClickListener {
            call.userPicClick(item,position)
        }

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTikTokView: TikTokView = itemView.findViewById(R.id.tiktok_View)
        var mPlayerContainer: FrameLayout = itemView.findViewById(R.id.content_layout)
        var mThumb: ImageView = mTikTokView.findViewById(R.id.iv_thumb)
        var mPosition = 0
        /**
         * Stays null until the first bind, which lets onViewDetachedFromWindow skip holders that
         * never showed an item.
         */
        var mItem: HomeFollowItem? = null
        lateinit var videoTitle: TextView
        lateinit var addVideo: TextView
        lateinit var shareBtn: TextView
        lateinit var commentBtn: TextView
        lateinit var userPic: RoundedImageView
        lateinit var likesView: ImageView
        lateinit var address: TextView
        lateinit var content: TextView
        lateinit var addBtn: TextView
        lateinit var likesLayout: LinearLayout
        lateinit var followView:FollowAnimationButton

        init {
            videoTitle = itemView.findViewById(R.id.video_title)
            addVideo = itemView.findViewById(R.id.add_video_btn)
            shareBtn = itemView.findViewById(R.id.share_btn)
            commentBtn = itemView.findViewById(R.id.comment_btn)
            userPic = itemView.findViewById(R.id.user_pic)
            likesView = itemView.findViewById(R.id.likes_view)
            address = itemView.findViewById(R.id.address_text)
            content = itemView.findViewById(R.id.content_text)
            // addBtn and addVideo look up the same id and are the same view, so hiding addBtn for
            // any type other than "0" also hides the control wired to addVideoClick.
            addBtn = itemView.findViewById(R.id.add_video_btn)
            likesLayout = itemView.findViewById(R.id.likes_layout)
            followView =  itemView.findViewById(R.id.follow_view)
            // Storing the holder as the view's tag lets code that has only the item view reach
            // these fields.
            itemView.tag = this
        }
    }

    /**
     * Each callback receives the bound item and the position captured when that holder was last
     * bound.
     */
    interface HomeRecommendAdapterCall {
        fun followBtnClick(item:HomeFollowItem,position:Int)

        fun shareClick(item:HomeFollowItem,position:Int)

        fun addVideoClick(item:HomeFollowItem,position:Int)

        fun commentClick(item:HomeFollowItem,position:Int)

        fun likesViewClick(item:HomeFollowItem,position:Int)

        fun userPicClick(item:HomeFollowItem,position:Int)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        //清除资源预加载，
        val item = holder.mItem ?: return
        // Removal is keyed by the video URL, the same value passed to addPreloadTask on bind, so
        // the stored position is not needed here.
        PreloadManager.getInstance(holder.itemView.context)
            .removePreloadTask(item.video)
    }
}
