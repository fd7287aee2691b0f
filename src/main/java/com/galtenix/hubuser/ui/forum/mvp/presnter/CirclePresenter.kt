/*
 * Feeds the forum circle screen: a single CircleData response carries both the top strip of
 * circles and a page of posts, which go to circleTopAdapter directly and to circleAdapter through
 * SwipeRefreshUtils. Every feed request reuses circleBody, whose pagination.current holds the
 * page; onRefresh resets it and the refresh-utility layout hooks advance it. Clicks on a post row
 * open its details, clicks in the top strip open a circle or the creation screen, and the adapter
 * callbacks start like, share, report and author follow/unfollow actions. Follow and unfollow
 * target the post author's noteUserId, not a circle.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.AddCircleActivity
import com.galtenix.hubuser.ui.forum.activity.CircleDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.forum.activity.ReportActivity
import com.galtenix.hubuser.ui.forum.adapter.CircleAdapter
import com.galtenix.hubuser.ui.forum.adapter.CircleTopAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.LikeCircleBean
import com.galtenix.hubuser.ui.forum.mvp.body.CircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.LikeCircleBody
import com.galtenix.hubuser.ui.forum.mvp.data.LikeCircleData
import com.galtenix.hubuser.ui.forum.mvp.view.CircleView
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.ui.home.mvp.bean.CancelFollowBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleBean
import com.galtenix.hubuser.ui.home.mvp.bean.CircleInfo
import com.galtenix.hubuser.ui.home.mvp.bean.CircleItem
import com.galtenix.hubuser.ui.home.mvp.bean.FollowInfoBean
import com.galtenix.hubuser.ui.home.mvp.body.CancelFollowBody
import com.galtenix.hubuser.ui.home.mvp.body.FollowInfoBody
import com.galtenix.hubuser.ui.home.mvp.data.CancelFollowData
import com.galtenix.hubuser.ui.home.mvp.data.CircleData
import com.galtenix.hubuser.ui.home.mvp.data.FollowInfoData
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * Presenter for the circle feed: a top strip of circles plus a paged list of posts. Like, follow
 * and unfollow results arrive through the callbacks below. Follow and unfollow results are applied
 * to the row stored in thisPosition, like results to the row stored in likeItem.
 */
class CirclePresenter(owner: LifecycleOwner, val view: CircleView, val context: Context)
    : BasePresenter(owner, view, context), CircleData.CircleDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<CircleItem>
    , BaseQuickAdapter.OnItemClickListener, FollowInfoData.FollowInfoDataCall, CancelFollowData.CancelFollowDataCall, CircleAdapter.CircleAdapterCall
    , LikeCircleData.LikeCircleDataCall {//帖子控制器
    // One request object serves the first load, refresh and load-more, all reading the shared
    // circleBody.
    private val circleData: CircleData = CircleData(this)
    private val circleBody: CircleBody = CircleBody()
    private val followInfoBody: FollowInfoBody = FollowInfoBody()
    private val followInfoData: FollowInfoData = FollowInfoData(this)
    private val cancelFollowBody: CancelFollowBody = CancelFollowBody()
    private val cancelFollowData: CancelFollowData = CancelFollowData(this)
    private val likeCircleBody: LikeCircleBody = LikeCircleBody()
    private val likeCircleData: LikeCircleData = LikeCircleData(this)
    // Both adapters start without data and are filled only by onCircleDataRequest.
    private val circleAdapter: CircleAdapter = CircleAdapter(null)
    private val circleTopAdapter: CircleTopAdapter = CircleTopAdapter(null)

    private var addFView: Boolean = true//是否添加了头部
    private val swipeRefreshUtils: SwipeRefreshUtils<CircleItem> = SwipeRefreshUtils(circleAdapter, this, 20)//刷新组件

    // Row index of the latest follow or unfollow request. Each of their success handlers writes to
    // this row, and every new request overwrites it.
    private var thisPosition = 0

    // Row of the latest like request.
    private var likeItem: CircleItem? = null


    // The row callbacks are registered before the first request is issued; the view then receives
    // the refresh utility together with the adapter it drives.
    fun initCircleDataApi(){//圈子数据
        circleAdapter.setCircleAdapterCall(this)//实现该接口的成员的调用
        circleAdapter.onItemClickListener = this
        circleData.logicRequest(circleBody)
        view.initAdapterSwipeRefreshUtils(swipeRefreshUtils, circleAdapter)
    }

    fun initCircleTopAdapter(){//圈子顶部
        view.initCircleTopAdapter(circleTopAdapter)
        // The id "-1" marks the creation entry appended by addFViewDataLayout; it opens
        // AddCircleActivity, and every other entry opens CircleDetailsActivity with its id.
        circleTopAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val circleInfo: CircleInfo = circleTopAdapter.data[position] as CircleInfo
                if (circleInfo.id != "-1"){
                    To.intentArrayList(arrayListOf(circleInfo.id), CircleDetailsActivity::class.java)
                }else {//进入创建圈子页面
                    To.intentA(AddCircleActivity::class.java)
                }
            }
        }
    }

    // setNewData replaces the strip on each response and the creation entry is appended
    // afterwards, so it appears once and always last.
    override fun onCircleDataRequest(data: CircleBean){
        circleTopAdapter.setNewData(data.data.circleInfo)
        swipeRefreshUtils.setListDataSucceed(data.data.noteInfo.records)
        addFViewDataLayout()
    }

    private fun addFViewDataLayout() {//添加创建圈子入口项
        // The "-1" id here is the one the top-strip click listener checks for.
        circleTopAdapter.addData(CircleInfo("", "", "-1"))
        circleTopAdapter.notifyDataSetChanged()
    }

    override fun onCircleDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    // Refresh restarts at page 1 and re-sends the same body.
    override fun onRefresh() {
        circleBody.pagination.current = 1
        circleData.logicRequest(circleBody)
    }

    // Requests whatever page circleBody currently holds; the advance happens in setLoadMoreLayout,
    // not here.
    override fun onLoadMore() {
        circleData.logicRequest(circleBody)
    }

    // Both hooks add one, so after onRefresh sets page 1, a single hook call makes the next
    // onLoadMore ask for page 2.
    override fun setRefreshLayout() {
        circleBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        circleBody.pagination.current += 1
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position indexes circleAdapter.data directly, as every other row handler here does.
        val circleItem: CircleItem = circleAdapter.data[position] as CircleItem
        To.intentArrayList(arrayListOf(circleItem.id), PostDetailsActivity::class.java)
    }

    override fun likesUser(item: CircleItem, position: Int) {//喜欢
        // The row object itself is kept rather than its index, and the like handler changes that
        // object.
        likeItem = circleAdapter.data[position] as CircleItem
        likeCircleBody.bePraiseId = (circleAdapter.data[position] as CircleItem).id
        likeCircleData.logicRequest(likeCircleBody)
    }

    override fun shareItemClick(item: CircleItem, position: Int) {//帖子分享
        val shareDialog = ShareDialog()
        val shareBean = ShareBean()
        shareBean.circleId = item.id
        shareBean.shareType = "circle"
        shareBean.circleTitle = item.title
        shareBean.circleContent = item.content
        // Only the first picture is shared; a post without pictures leaves circleImage as
        // ShareBean's default.
        item.notePics.firstOrNull()?.let { shareBean.circleImage = it }
        shareDialog.setShareData(shareBean, null)
        shareDialog.show(context)
    }

    override fun reportCircleAndUser(item: CircleItem, position: Int) {
        // ReportActivity receives the post id first and the author id second.
        To.intentArrayList(arrayListOf(
            item.id,//帖子id
            item.noteUserId),//用户id
            ReportActivity::class.java)
    }

    // Updates the stored row in place, e.g. praiseNum 4 becomes 5 with praise "1", then redraws
    // the whole list.
    override fun onLikeCircleDataRequest(data: LikeCircleBean) {
        likeItem?.let {
            it.praise = "1"
            it.praiseNum += 1
        }
        circleAdapter.notifyDataSetChanged()
    }

    override fun circleFollowUser(item: CircleItem, position: Int) {//关注对方
        // A follow value of "0" means the author is not followed yet; any other value leads to
        // unfollow.
        if (item.follow == "0"){//去关注
            followUserApi(item, position)
        }else{//取消关注
            cancelFollowUserApi(item, position)
        }
    }

    private fun followUserApi(item: CircleItem, position: Int) {
        thisPosition = position
        followInfoBody.followId = item.noteUserId//被关注用户id
        followInfoData.logicRequest(followInfoBody)
    }

    // Setting "1" on the recorded row makes the next tap on that row unfollow.
    override fun onFollowInfoDataRequest(data: FollowInfoBean) {
        (circleAdapter.data[thisPosition] as CircleItem).follow = "1"
        circleAdapter.notifyDataSetChanged()
    }

    override fun onFollowInfoDataError() {
    }

    private fun cancelFollowUserApi(item: CircleItem, position: Int) {
        thisPosition = position
        cancelFollowBody.followId = item.noteUserId
        cancelFollowData.logicRequest(cancelFollowBody)
    }

    // Setting "0" makes the next tap on the recorded row follow again.
    override fun onCancelFollowDataRequest(data: CancelFollowBean) {
        (circleAdapter.data[thisPosition] as CircleItem).follow = "0"
        circleAdapter.notifyDataSetChanged()
    }

    override fun onCancelFollowDataError() {
    }

    // Collects the current disposables of all four request objects for the base presenter; null
    // ones are skipped.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        circleData.disposable?.let { list.add(it) }
        followInfoData.disposable?.let { list.add(it) }
        cancelFollowData.disposable?.let { list.add(it) }
        likeCircleData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    // Both dialog methods only forward to the view.
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }
}
