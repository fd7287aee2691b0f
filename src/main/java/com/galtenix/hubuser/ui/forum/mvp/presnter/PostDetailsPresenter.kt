/*
 * Runs the post-detail screen: it loads one post and its paged comments, and handles follow,
 * unfollow, like, comment sending and sharing. Each request has its own Data object and a reusable
 * Body, and the presenter implements every callback and renders the results into PostDetailsView.
 * postDetailsInfo caches the last loaded post. followClick, likesClick and shareClick do nothing
 * until the first details response arrives. Successful follow, unfollow, like and comment calls
 * post a PostDetailsEvent with follow and praise flags on the default EventBus. Comment paging is
 * shared with SwipeRefreshUtils through the page counter in postCommentBody.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.SPUtils
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.adapter.PostCommentAdapter
import com.galtenix.hubuser.ui.forum.event.PostDetailsEvent
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentBean
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentItem
import com.galtenix.hubuser.ui.forum.mvp.bean.PostDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.bean.PostDetailsInfo
import com.galtenix.hubuser.ui.forum.mvp.bean.SendCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostCommentBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostDetailsBody
import com.galtenix.hubuser.ui.forum.mvp.body.SendCommentBody
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData
import com.galtenix.hubuser.ui.forum.mvp.data.PostCommentData
import com.galtenix.hubuser.ui.forum.mvp.data.PostDetailsData
import com.galtenix.hubuser.ui.forum.mvp.data.SendCommentData
import com.galtenix.hubuser.ui.forum.mvp.view.PostDetailsView
import com.galtenix.hubuser.ui.home.adapter.UserDetailsPostImgAdapter
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class PostDetailsPresenter : BasePresenter, PostDetailsData.PostDetailsDataCall, LikeCircleData.LikeCircleDataCall, FollowInfoData.FollowInfoDataCall, CancelFollowData.CancelFollowDataCall, SendCommentData.SendCommentDataCall, PostCommentData.PostCommentDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<PostCommentItem> {
    val view: PostDetailsView
    val context: Context
    /**
     * Null until onPostDetailsDataRequest stores a response, and replaced on every details reload.
     */
    private var postDetailsInfo: PostDetailsInfo? = null
    /**
     * Each Body is reused, so a later request sends whatever fields were set last, such as the
     * noteId set in getPostDetailsApi.
     */
    private val postDetailsBody = PostDetailsBody()
    private val postDetailsData = PostDetailsData(this)
    private val likeCircleBody = LikeCircleBody()
    private val likeCircleData = LikeCircleData(this)
    private val followInfoBody = FollowInfoBody()
    private val followInfoData = FollowInfoData(this)
    private val cancelFollowBody = CancelFollowBody()
    private val cancelFollowData = CancelFollowData(this)
    private val sendCommentBody = SendCommentBody()
    private val sendCommentData = SendCommentData(this)
    private val postCommentBody = PostCommentBody()
    private val postCommentData = PostCommentData(this)
    private val imgAdapter = UserDetailsPostImgAdapter(ArrayList())
    private val postCommentAdapter = PostCommentAdapter(null)
    /**
     * Built with the comment adapter and with this presenter as its SwipeRefreshUtilsFace, so
     * refresh and load-more go back to onRefresh, onLoadMore and the layout hooks below.
     */
    private val swipeRefreshUtils = SwipeRefreshUtils<PostCommentItem>(postCommentAdapter, this, 20)

    constructor(owner: LifecycleOwner, view: PostDetailsView, context: Context) : super(owner, view, context) {
        this.view = view
        this.context = context
    }


    override fun presenterDestroy() {
    }

    /**
     * 初始化帖子评论数据的方法
     *
     * @param postId:帖子的 ID
     */
    private fun getPostCommentDataApi(postId: String) {
        postCommentBody!!.noteId = postId
        // The page is reset to 1 so that opening a post always starts from the first comment page,
        // even if the body was paged before.
        postCommentBody!!.pagination.current = 1
        postCommentData.logicRequest(postCommentBody)
        view.initAdapterSwipeRefreshUtils(swipeRefreshUtils, postCommentAdapter)
    }

    /**
     * 评论数据刷新加载的方法
     */
    override fun onRefresh() {
        // Refresh restarts at page 1, while onLoadMore sends the page number unchanged. The number
        // moves only through setRefreshLayout or setLoadMoreLayout, so after page 1,
        // setLoadMoreLayout makes it 2 and the next onLoadMore asks for page 2.
        postCommentBody.pagination.current = 1
        postCommentData.logicRequest(postCommentBody)
    }

    override fun onLoadMore() {
        postCommentData.logicRequest(postCommentBody)
    }

    override fun setRefreshLayout() {
        postCommentBody.pagination.current++
    }

    override fun delDataNoLayout() {
        // context must be a BaseActivity, or the cast fails; the screen closes after the tip is
        // shown.
        To.Tips("该帖子已删除")
        (context as BaseActivity).finish()
    }

    override fun setLoadMoreLayout() {
        postCommentBody.pagination.current++
    }

    /**
     * 评论数据返回成功
     *
     * @param data：评论的数据
     */
    override fun onPostCommentDataRequest(data: PostCommentBean) {
        // The records list goes to SwipeRefreshUtils, which decides how to merge it into the
        // adapter.
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    /**
     * 评论数据返回失败
     */
    override fun onPostCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }


    /**
     * 初始化帖子详情数据的
     *
     * @param postId：帖子 ID
     */
    fun getPostDetailsApi(postId: String) {
        postDetailsBody!!.noteId = postId
        // The like body gets the same post id, so a later likesClick targets this post without
        // further setup.
        likeCircleBody!!.bePraiseId = postId
        postDetailsData!!.logicRequest(postDetailsBody)
        // The details request and the first comment-page request are both sent from this one call.
        getPostCommentDataApi(postId)
    }

    /**
     * 帖子详情的数据请求成功
     *
     * @param data：帖子详情数据
     */
    override fun onPostDetailsDataRequest(data: PostDetailsBean) {
        // The post is cached first so the click handlers can act on it, and then each part of the
        // screen is rendered from the same data.
        postDetailsInfo = data.data
        view.onPostDetailsDataRequest()
        setPostFollowDataView(data.data)
        setPostLikeStateDatView(data.data)
        setPostDetailsInfoDataView(data.data)
        setPostImageAdapterView(data.data.noteInfo.notePics)
    }

    /**
     * 设置关注数据信息
     */
    private fun setPostFollowDataView(data: PostDetailsInfo) {
        //用户自己的ID
        val watcherId = SPUtils.getInstance().getString("_2")
        // If the stored id equals the author's id, the follow control is hidden. Otherwise follow
        // "0" shows "+关注", and any other value shows "取消关注".
        if (data.noteInfo.userId == watcherId) {
            //自己的帖子
            view.setPostFollowView(View.GONE, "取消关注")
        } else {
            if (data.noteInfo.follow == "0") {
                view.setPostFollowView(View.VISIBLE, "+关注")
            } else {
                view.setPostFollowView(View.VISIBLE, "取消关注")
            }
        }

    }

    /**
     * 设置帖子点赞
     */
    private fun setPostLikeStateDatView(data: PostDetailsInfo) {
        // Only "0" counts as not liked; any other praise value shows the liked icon.
        if (data.noteInfo.praise == "0") {
            view.setPostLikeStateView(R.mipmap.ic_ltdz_false)
        } else {
            view.setPostLikeStateView(R.mipmap.ic_ltdz_true)
        }
    }

    /**
     * 关注和取消关注的点击事件
     */
    fun followClick() {
        if (postDetailsInfo == null) return
        // The choice follows the cached flag: "0" sends a follow for the author's userId, and any
        // other value sends an unfollow.
        if (postDetailsInfo!!.noteInfo.follow == "0") {
            followUserApi(postDetailsInfo!!.noteInfo.userId)
        } else {
            cancelFollowUserApi(postDetailsInfo!!.noteInfo.userId)
        }
    }

    /**
     * 关注用户的方法
     */
    private fun followUserApi(userId: String) {
        followInfoBody.followId = userId
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        // The cached flag is updated locally without a reload, so the event carries follow "1"
        // with the cached praise value, and the button text switches at once.
        postDetailsInfo?.noteInfo?.follow = "1"
        postDetailsInfo?.let {
            EventBus.getDefault().post(
                PostDetailsEvent(
                    it.noteInfo.follow,
                    it.noteInfo.praise
                )
            )
        }
        view.setPostFollowView(View.VISIBLE, "取消关注")
    }

    override fun onFollowInfoDataError() {

    }

    /**
     * 取消关注用户的方法
     */
    private fun cancelFollowUserApi(userId: String) {
        cancelFollowBody.followId = userId
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        // The cached state is set to not followed for the event, and the details are reloaded
        // from the server.
        postDetailsInfo?.noteInfo?.follow = "0"
        postDetailsData.logicRequest(postDetailsBody)
        postDetailsInfo?.let {
            EventBus.getDefault().post(
                PostDetailsEvent(
                    it.noteInfo.follow,
                    it.noteInfo.praise
                )
            )
        }
    }

    override fun onCancelFollowDataError() {

    }

    /**
     * 点赞帖子
     */
    fun likesClick() {
        // A like is sent only while praise is "0"; a tap on a post that is already liked does
        // nothing.
        if (postDetailsInfo == null) return
        if (postDetailsInfo!!.noteInfo.praise == "0") {
            likeCircleData.logicRequest(likeCircleBody)
        }
    }

    override fun onLikeCircleDataRequest(data: LikeCircleBean) {
        // The details are reloaded so the like icon and count come from the server. The event
        // already carries the liked state.
        postDetailsData.logicRequest(postDetailsBody)
        postDetailsInfo?.let {
            EventBus.getDefault().post(
                PostDetailsEvent(
                    it.noteInfo.follow,
                    "1"
                )
            )
        }
    }

    /**
     * 初始化帖子图片适配器和数据
     */
    private fun setPostImageAdapterView(notePics: List<String>) {
        view.setImgAdapterView(imgAdapter)
        imgAdapter.setNewData(notePics)
        // With exactly one picture, the view shows it on its own and this code sets no click
        // listener. With zero or several pictures, each tap opens the image viewer, and the
        // listener is set again on every details load.
        if (notePics.size == 1) {
            view.setOneImageDataView(notePics[0])
        } else {
            imgAdapter.setOnItemClickListener { adapter, view, position ->
                intentClickImage(
                    position
                )
            }
        }
    }

    /**
     * 图片列表的点击事件
     */
    fun intentClickImage(position: Int) {
        // The adapter's full picture list and the tapped index are passed, so the viewer opens on
        // the picture that was tapped.
        To.intentImage(imgAdapter.data as ArrayList<String>, position)
    }

    /**
     * 设置页面的数据
     */
    private fun setPostDetailsInfoDataView(data: PostDetailsInfo) {
        view.setPostCircleNameView(data.noteInfo.circleName, data.noteInfo.circleId)
        view.setPostTitleAndContentView(data.noteInfo.title, data.noteInfo.content)
        view.setPostUserNameAndTimeView(data.noteInfo.userName, data.noteInfo.time)
        view.setPostLikeAndCommentView(data.noteInfo.praiseNum, data.noteInfo.commentNum)
        view.setPostUserImageAndCircleImg(data.noteInfo.userHead, data.noteInfo.circleLogo)
    }

    override fun onPostDetailsDataError() {
        view.onPostDetailsDataError()
    }

    /**
     * 发表评论数据的方法
     *
     * @param beCommentId:被评论的 ID
     * @param content:评论内容
     */
    fun sendCommentClick(beCommentId: String, content: String) {
        // Both fields are overwritten on every call, so each request carries only the latest
        // target id and text.
        sendCommentBody.beCommentId = beCommentId
        sendCommentBody.content = content
        sendCommentData.logicRequest(sendCommentBody)
    }


    override fun onSendCommentDataRequest(data: SendCommentBean) {
        // onRefresh resets paging to page 1 and reloads the comments so the new comment appears.
        // The event then uses the cached follow and praise flags, which this call does not change.
        onRefresh()
        view.onSendCommentDataRequest()
        postDetailsInfo?.let {
            EventBus.getDefault().post(
                PostDetailsEvent(
                    it.noteInfo.follow,
                    it.noteInfo.praise
                )
            )
        }
    }


    override fun onSendCommentDataError() {

    }

    /**
     * 分享的点击事件
     */
    fun shareClick() {
        if (postDetailsInfo == null) return
        val shareDialog = ShareDialog()
        val shareBean = ShareBean()
        // The share carries type "circle" and the cached post's id, title and content. The image
        // is its first picture, or null when it has none.
        shareBean.shareType = "circle"
        shareBean.circleId = postDetailsInfo!!.noteInfo.id
        shareBean.circleTitle = postDetailsInfo!!.noteInfo.title
        shareBean.circleContent = postDetailsInfo!!.noteInfo.content
        shareBean.circleImage = postDetailsInfo!!.noteInfo.notePics.firstOrNull()
        shareDialog.setShareData(shareBean, null)
        shareDialog.show(context)
    }

    /**
     * Only these six requests' disposables are handed over, and only when non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        postDetailsData.disposable?.let { list.add(it) }
        likeCircleData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
        sendCommentData.disposable?.let { list.add(it) }
        postCommentData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
