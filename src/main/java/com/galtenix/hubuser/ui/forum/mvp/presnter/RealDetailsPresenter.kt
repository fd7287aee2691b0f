/*
 * Loads one industry article with its paged comments, and handles commenting on, liking and
 * sharing it. getRealDetailsApi sends both the comment request and the detail request for the same
 * id, and each Data object answers through its own success or error callback. The latest detail
 * bean is kept in realDetailsBean, which the like and share handlers read, so they have nothing to
 * work with until the details arrive. Comment paging runs through SwipeRefreshUtils and the page
 * counter inside realCommentBody, which refresh, load-more and the post-comment path all share.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.adapter.RealCommentAdapter
import com.galtenix.hubuser.ui.forum.mvp.bean.PostCommentItem
import com.galtenix.hubuser.ui.forum.mvp.bean.RealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealDetailsBean
import com.galtenix.hubuser.ui.forum.mvp.bean.RealLikesBean
import com.galtenix.hubuser.ui.forum.mvp.bean.SendRealCommentBean
import com.galtenix.hubuser.ui.forum.mvp.body.RealCommentBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealDetailsBody
import com.galtenix.hubuser.ui.forum.mvp.body.RealLikesBody
import com.galtenix.hubuser.ui.forum.mvp.body.SendRealCommentBody
import com.galtenix.hubuser.ui.forum.mvp.data.RealCommentData
import com.galtenix.hubuser.ui.forum.mvp.data.RealDetailsData
import com.galtenix.hubuser.ui.forum.mvp.data.RealLikesData
import com.galtenix.hubuser.ui.forum.mvp.data.SendRealCommentData
import com.galtenix.hubuser.ui.forum.mvp.view.RealDetailsView
import com.galtenix.hubuser.ui.home.dialog.ShareBean
import com.galtenix.hubuser.ui.home.dialog.ShareDialog
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RealDetailsPresenter(owner: LifecycleOwner, val view: RealDetailsView, val context: Context) :
    BasePresenter(owner, view, context), RealDetailsData.RealDetailsDataCall,
    RealCommentData.RealCommentDataCall,
    SendRealCommentData.SendRealCommentDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<PostCommentItem>,
    RealLikesData.RealLikesDataCall {

    /**
     * Null until the detail request succeeds. A successful like updates its praise count in place,
     * and shareClick does nothing while it is null.
     */
    private var realDetailsBean: RealDetailsBean? = null

    private val realDetailsBody = RealDetailsBody()
    private val realDetailsData = RealDetailsData(this)
    /**
     * The comment request is sent before the detail request and both use the same id; the comment
     * adapter is handed to the view inside getRealCommentDataApi.
     */
    fun getRealDetailsApi(id:String){
        getRealCommentDataApi(id)
        realDetailsBody.industryId = id
        realDetailsData.logicRequest(realDetailsBody)
    }
    override fun onRealDetailsDataRequest(data: RealDetailsBean) {
        realDetailsBean = data
        view.onRealDetailsDataRequest()
        view.setRealContentView(data.data.industryInfo.content)
        view.setLikesAndComment(data.data.industryInfo.praiseNum,
            data.data.industryInfo.commentNum)
        view.setTitleAndTimeView(data.data.industryInfo.title,
            data.data.industryInfo.createTime)
        // A null or blank source shows an empty string; otherwise the source is shown after a
        // label prefix.
        view.setRealIntoView(if(data.data.industryInfo.source.isNullOrBlank()) "" else "来自："+data.data.industryInfo.source)
        setLikesStateView(data.data.industryInfo.praise)
    }

    private fun setLikesStateView(praise:Int){
        // Only 0 counts as not liked; any other value, such as 1 or -1, shows the liked icon.
        if(praise==0){
            view.setLikesStateView(R.mipmap.ic_ltdz_false,false)
        }else{
            view.setLikesStateView(R.mipmap.ic_ltdz_true,true)
        }
    }

    override fun onRealDetailsDataError() {
        view.onRealDetailsDataError()
    }

    /**
     * Shows a deleted notice and closes the screen; context must be a BaseActivity or the cast
     * throws ClassCastException.
     */
    override fun delDataNoLayout() {
        To.Tips("该资讯已被删除")
        (context as BaseActivity).finish()
    }

    private val realCommentBody = RealCommentBody()
    private val realCommentData = RealCommentData(this)

    private val sendRealCommentBody = SendRealCommentBody()
    private val sendRealCommentData = SendRealCommentData(this)

    private val realLikesBody = RealLikesBody()
    private val realLikesData = RealLikesData(this)

    private val realCommentAdapter = RealCommentAdapter(null)
    private val swipeRefreshUtils = SwipeRefreshUtils(realCommentAdapter, this, 20)

    private fun getRealCommentDataApi(id: String) {
        realCommentBody.industryId = id
        realCommentData.logicRequest(realCommentBody)
        view.initAdapterSwipeRefreshUtils(realCommentAdapter)
    }

    override fun onRealCommentDataRequest(data: RealCommentBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.records)
    }

    override fun onRealCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Shares realCommentBody with load-more and posting. Refresh resets the page counter to 1,
     * while load-more sends the counter unchanged and leaves the advancing to the two hooks below,
     * so pages go 1 then 2.
     */
    override fun onRefresh() {
        realCommentBody.pagination.current = 1
        realCommentData.logicRequest(realCommentBody)
    }

    override fun onLoadMore() {
        realCommentData.logicRequest(realCommentBody)
    }

    override fun setRefreshLayout() {
        realCommentBody.pagination.current += 1
    }

    override fun setLoadMoreLayout() {
        realCommentBody.pagination.current += 1
    }

    fun sendRealCommentDataApi(id: String, content: String) {
        sendRealCommentBody.content = content
        sendRealCommentBody.beCommentId = id
        sendRealCommentData.logicRequest(sendRealCommentBody)
    }

    /**
     * Reloads comments from page 1 before telling the view that the post succeeded.
     */
    override fun onSendRealCommentDataRequest(data: SendRealCommentBean) {
        onRefresh()
        view.onSendRealCommentDataRequest()
    }

    override fun onSendRealCommentDataError() {

    }

    fun likesClick(id: String) {
        realLikesBody.bePraiseId = id
        realLikesData.logicRequest(realLikesBody)
    }

    /**
     * Marks the article as liked and adds one to the count held locally instead of refetching, so
     * 5 praises become 6. If details have not loaded, only the icon changes, and each further
     * successful response adds one again.
     */
    override fun onRealLikesDataRequest(data: RealLikesBean) {
        setLikesStateView(1)
        realDetailsBean?.let {
            it.data.industryInfo.praiseNum+=1
            view.setLikesAndComment(it.data.industryInfo.praiseNum,
                it.data.industryInfo.commentNum)
        }
    }

    override fun onRealLikesDataError() {

    }

    fun shareClick(){
        if(realDetailsBean!=null){
            // The share payload is tagged real and filled from the stored detail bean; the second
            // argument to setShareData is null.
            ShareDialog().let {
                it.setShareData(ShareBean().apply {
                    shareType = "real"
                    realId = realDetailsBean!!.data.industryInfo.id.toString()
                    realTitle = realDetailsBean!!.data.industryInfo.title
                    realContent = realDetailsBean!!.data.industryInfo.content
                    realImage = realDetailsBean!!.data.industryInfo.industryPic
                }, null)
                it.show(context)
            }
        }
    }
    /**
     * The current disposables of all four Data objects are collected; a null means that object has
     * no request to track.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (realCommentData.disposable != null) {
            list.add(realCommentData.disposable!!)
        }
        if (realDetailsData.disposable != null) {
            list.add(realDetailsData.disposable!!)
        }
        if(sendRealCommentData.disposable!=null){
            list.add(sendRealCommentData.disposable!!)
        }
        if(realLikesData.disposable!=null){
            list.add(realLikesData.disposable!!)
        }
    }

    override fun presenterDestroy() {}
}
