/*
 * Backs a paged list of forum posts shown in CircleAdapter and handles the per-item follow,
 * unfollow, like, share, report and open actions the adapter forwards. getPostListApi wires the
 * adapter callbacks, gives SwipeRefreshUtils and the adapter to the view, and requests the first
 * page. Later pages are asked for when SwipeRefreshUtils calls onRefresh or onLoadMore, and each
 * reply or failure is passed back to it. Follow, unfollow and like store the tapped position in
 * thisPosition before sending; their success callbacks edit the adapter item at that position and
 * redraw the list. Share and report open a dialog or screen and send no request from here.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.PostListBody
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.bean.PostListBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.ui.home.mvp.data.PostListData
import com.galtenix.hubuser.ui.home.mvp.view.PostListView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PostListPresenter(owner: LifecycleOwner, val view: PostListView, val context:Context) :
    BasePresenter(owner,view,context),
    PostListData.PostListDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<CircleItem>,
    CircleAdapter.CircleAdapterCall,
    BaseQuickAdapter.OnItemClickListener,
    LikeCircleData.LikeCircleDataCall,
    CancelFollowData.CancelFollowDataCall,
    FollowInfoData.FollowInfoDataCall {

    /**
     * Position of the item the latest follow, unfollow or like request was sent for; all three
     * success callbacks read it, so it is set before each logicRequest.
     */
    private var thisPosition = 0

    private val postListBody           =  PostListBody()
    private val postListData           = PostListData(this)
    private val likeCircleBody         = LikeCircleBody()
    private val likeCircleData         = LikeCircleData(this)
    private val followInfoBody         = FollowInfoBody()
    private val followInfoData         = FollowInfoData(this)
    private val cancelFollowBody       = CancelFollowBody()
    private val cancelFollowData       = CancelFollowData(this)
    private val circleAdapter          = CircleAdapter(null)
    /**
     * SwipeRefreshUtils gets the adapter and this presenter as its callback target, so it is what
     * calls onRefresh, onLoadMore, setRefreshLayout and setLoadMoreLayout here.
     */
    private val swipeRefreshUtils      = SwipeRefreshUtils<CircleItem>(circleAdapter, this, 20)

    /**
     * Sets the type and circle id kept in postListBody for every later page request and attaches
     * the adapter listeners. Calling it again re-registers them and sends another request for the
     * current page.
     */
    fun getPostListApi(dataType:String,circleId:String){
        postListBody.type = dataType
        postListBody.circleId = circleId
        circleAdapter.setCircleAdapterCall(this)
        circleAdapter.onItemClickListener = this
        view.initAdapterSwipeRefreshUtils(swipeRefreshUtils,circleAdapter)
        postListData.logicRequest(postListBody)
    }

    override fun onPostListDataRequest(data: PostListBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onPostListDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh restarts at page 1, while onLoadMore sends the current page unchanged and relies
        // on the layout hooks below to have advanced it.
        postListBody.pagination.current = 1
        postListData.logicRequest(postListBody)
    }

    override fun onLoadMore() {
        postListData.logicRequest(postListBody)
    }

    override fun setRefreshLayout() {
        // Both hooks step the page forward by one; e.g. if one runs after page 1 arrives, the next
        // onLoadMore asks for page 2.
        postListBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        postListBody.pagination.current += 1
    }

    // 关注接口
    override fun circleFollowUser(item: CircleItem, position: Int) {
        // Any follow value other than "0" is treated as already followed, so the tap sends an
        // unfollow.
        if(item.follow=="0"){
            followUserApi(item,position)
        }else{
            cancelFollowUserApi(item,position)
        }
    }

    private fun followUserApi(item: CircleItem, position: Int){
        thisPosition = position
        // The user followed is the post's author, noteUserId, not the post itself.
        followInfoBody.followId = item.noteUserId
        followInfoData.logicRequest(followInfoBody)
    }

    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        // Marks the item followed locally instead of refetching; notifyDataSetChanged redraws
        // every row, not just this one.
        circleAdapter.data[thisPosition].follow = "1"
        circleAdapter.notifyDataSetChanged()
    }

    private fun cancelFollowUserApi(item: CircleItem, position: Int){
        thisPosition = position
        cancelFollowBody.followId = item.noteUserId
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        circleAdapter.data[thisPosition].follow = "0"
        circleAdapter.notifyDataSetChanged()
    }

    // 点赞接口
    override fun likesUser(item: CircleItem, position: Int) {
        thisPosition = position
        // The id is read from the adapter's data at position rather than from the item argument.
        likeCircleBody.bePraiseId = circleAdapter.data[position].id
        likeCircleData.logicRequest(likeCircleBody)
    }

    override fun shareItemClick(item: CircleItem, position: Int) {
        val dialog = ShareDialog()
        val bean   = ShareBean()
        bean.shareType = "image"
        bean.content = item.content
        // With no pictures the image is left unset. Only the first picture is shared.
        if (item.notePics.isNotEmpty()) bean.img = item.notePics[0]
        dialog.setShareData(bean,null)
        dialog.show(context)
    }

    override fun reportCircleAndUser(item: CircleItem, position: Int) {
        // Passes the post id and then the author id, in that order, to ReportActivity.
        To.intentArrayList(arrayListOf(item.id,item.noteUserId),ReportActivity::class.java)
    }

    /**
     * The count is raised locally by one, e.g. 12 becomes 13; no count is taken from the reply.
     */
    override fun onLikeCircleDataRequest(data: LikeCircleBean) {
        circleAdapter.data[thisPosition].praise = "1"
        circleAdapter.data[thisPosition].praiseNum+=1
        circleAdapter.notifyDataSetChanged()
    }

    // 帖子点击
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the details screen with the post id as its only argument.
        To.intentArrayList(arrayListOf(circleAdapter.data[position].id),PostDetailsActivity::class.java)
    }

    /**
     * Only non-null disposables are added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        postListData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        likeCircleData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
    }

    /**
     * Unlike NearbyVideoPresenter, these hooks forward to the view's loading dialog.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {
    }

    /**
     * On follow or unfollow failure the item keeps its old state and no message is shown.
     */
    override fun onFollowInfoDataError() {

    }

    override fun onCancelFollowDataError() {

    }
}
