/*
 * Shows one forum post and its comments. The post id comes from the intent's "list" extra, and
 * only its first entry is used. Once loaded, the presenter fills the screen through the
 * PostDetailsView callbacks: text, author, circle, images, like and follow state, and the comment
 * adapter. Clicks are passed back to the presenter. A successful comment send and a retry from the
 * error layout both repeat the same details request, so the whole screen is rebuilt from fresh
 * data.
 */
package com.galtenix.hubuser.ui.forum.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.ui.forum.adapter.PostCommentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentItem
import com.galtenix.hubuser.ui.forum.mvp.presnter.PostDetailsPresenter
import com.galtenix.hubuser.ui.forum.mvp.view.PostDetailsView
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.utils.img.ImageLoad
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

class PostDetailsActivity : BaseActivity(), PostDetailsView, To.RetryCallBack {

    /**
     * Read once on first access. If the extra is missing, `!!` throws, and an empty list fails at
     * index 0 wherever the id is read.
     */
    private val postIdList by lazy {
        intent.getStringArrayListExtra("list")
    }

    /**
     * Lazy, so it is built on first use, after the intent and views exist.
     */
    private val presenter by lazy {
        PostDetailsPresenter(this, this,this)
    }

    override fun showLoadingDialog() {

    }

    override fun dismissLoadingDialog() {

    }

    override fun getActivityLayout() = R.layout.activity_post_details

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.title_content).text = "详情"
        findViewById<ImageView>(R.id.return_view).setImageResource(R.mipmap.ic_back)
    }

    /**
     * First load of the post whose id is at index 0 of the intent list.
     */
    override fun initActivityData() {
        presenter.getPostDetailsApi(postIdList!![0])
    }

    override fun clickListener() {
        To.viewClick(findViewById(R.id.return_view))
            .subscribe {
                finish()
            }

        To.viewClick(findViewById(R.id.send_btn))
            .subscribe {
                sendBtnClick()
            }

        // Index 0 because this view is only shown when the post has a single image; see
        // setOneImageDataView.
        To.viewClick(findViewById(R.id.one_img))
            .subscribe {
                presenter.intentClickImage(0)
            }

        To.viewClick(findViewById(R.id.user_follow))
            .subscribe {
                presenter.followClick()
            }

        To.viewClick(findViewById(R.id.share_btn))
            .subscribe {
                presenter.shareClick()
            }

        To.viewClick(findViewById(R.id.likes_number))
            .subscribe {
                presenter.likesClick()
            }
    }

    /**
     * 响应发送评论按钮点击
     * */
    private fun sendBtnClick(){
        // The text is trimmed, so input of only spaces reaches the presenter as an empty string.
        val content = findViewById<EditText>(R.id.content_input).text.toString().trim()
        presenter.sendCommentClick(postIdList!![0],content)
    }


    override fun onPostDetailsDataRequest() {
        To.showApiSucceedLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout))
    }

    override fun onPostDetailsDataError() {
        To.showApiErrorLayout(findViewById(R.id.content_layout), findViewById(R.id.errorLayout),this)
    }


    override fun setPostCircleNameView(circleName: String?,circleId:String?) {
        // Only the exact string "0" hides the circle row. Any other value, null included, shows
        // the row and binds a click that opens CircleDetailsActivity with the id wrapped in a
        // one-item list.
        if(circleId=="0"){
            findViewById<LinearLayout>(R.id.circle_layout).visibility = View.GONE
        }else {
            findViewById<LinearLayout>(R.id.circle_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.circle_text).text = circleName

            To.viewClick(findViewById(R.id.circle_layout))
                .subscribe {
                    To.intentArrayList(arrayListOf(circleId!!), CircleDetailsActivity::class.java)
                }
        }
    }


    override fun setPostTitleAndContentView(title: String, content: String) {
        findViewById<TextView>(R.id.title_text).text = title
        findViewById<TextView>(R.id.content_text).text = content
    }



    override fun setPostUserNameAndTimeView(userName: String, time: String) {
        findViewById<TextView>(R.id.user_name).text = userName
        findViewById<TextView>(R.id.time_text).text = time
    }


    override fun setPostUserImageAndCircleImg(userHead: String, circleLogo: String?) {
        ImageLoad.setImage(userHead, findViewById(R.id.user_pic))

        // With a null logo the circle image is not touched, so it keeps whatever it showed before.
        if (null != circleLogo){
            ImageLoad.setImage(circleLogo, findViewById(R.id.circle_img))
        }
    }

    override fun setPostLikeAndCommentView(praiseNum: Int, commentNum: Int) {
        findViewById<TextView>(R.id.likes_number).text = praiseNum.toString()
        findViewById<TextView>(R.id.comment_number).text = commentNum.toString()
    }


    override fun setImgAdapterView(imgAdapter: UserDetailsPostImgAdapter) {
        // Multiple images are laid out three per row.
        findViewById<RecyclerView>(R.id.img_recycler_view).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.img_recycler_view).adapter = imgAdapter
    }

    /**
     * The first argument is a View visibility constant applied as given, and s is the button
     * label.
     */
    override fun setPostFollowView(gone: Int, s: String) {
        findViewById<TextView>(R.id.user_follow).text = s
        findViewById<TextView>(R.id.user_follow).visibility = gone
    }

    override fun setPostLikeStateView(icLtdzFalse: Int) {
        // The argument is a drawable resource id. The drawable is placed to the left of the like
        // count, so the same view shows both the number and the liked state.
        val drawable: Drawable? = resources.getDrawable(icLtdzFalse)
        findViewById<TextView>(R.id.likes_number).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Runs after a comment is sent. The input is cleared first so the old text is not sent again,
     * and the full details are reloaded so the counts and comment list update.
     */
    override fun onSendCommentDataRequest() {
        findViewById<EditText>(R.id.content_input).setText("")
        presenter.getPostDetailsApi(postIdList!![0])
        KeyboardUtils.hideSoftInput(this)
    }

    override fun initAdapterSwipeRefreshUtils(
        swipeRefreshUtils: SwipeRefreshUtils<PostCommentItem>,
        postCommentAdapter: PostCommentAdapter
    ) {
        // Comments are shown in a vertical list. Only the adapter is attached here.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = postCommentAdapter
    }

    override fun setOneImageDataView(s: String) {
        // Single-image mode shows one_img and hides the grid, so only one of the two image views
        // is visible at a time.
        findViewById<RoundedImageView>(R.id.one_img).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.img_recycler_view).visibility = View.GONE
        ImageLoad.setImage(s, findViewById(R.id.one_img))
    }


    override fun retryApiClick() {
        // Called from the error layout; it repeats the initial request with the same id.
        presenter.getPostDetailsApi(postIdList!![0])
    }

}
