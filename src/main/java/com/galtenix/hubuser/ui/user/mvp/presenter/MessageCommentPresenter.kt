/*
 * Loads a paged list of comment messages and opens the matching detail screen when a row is
 * tapped. MessageBody is filled once and then reused by the first load, by refresh and by load
 * more. MessageCommentData sends it and calls back here, and SwipeRefreshUtils puts the records
 * into MessageCommentAdapter. The page counter on the body is set back to 1 by refresh and
 * advanced by the two layout hooks.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.user.activity.VideoDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.MessageCommentAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageCommentItem
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody
import com.galtenix.hubuser.ui.user.mvp.data.MessageCommentData
import com.galtenix.hubuser.ui.user.mvp.view.MessageCommentView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *
 *简要：与我相关（评论）
 *
 */
class MessageCommentPresenter(
    owner: LifecycleOwner,
    private val view: MessageCommentView,
    private val context: Context
) : BasePresenter(owner, view, context), MessageCommentData.MessageCommentDataCall,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<MessageCommentItem>, BaseQuickAdapter.OnItemClickListener {

    //与我相关评论列表数据
    private val messageBody = MessageBody()
    private val messageCommentData = MessageCommentData(this)


    private val messageCommentAdapter = MessageCommentAdapter(null)

    private val swipeRefreshUtils = SwipeRefreshUtils(messageCommentAdapter, this, 20)

    fun getMessageCommentApi() {
        // The message type is set only here and never changed, so every later refresh and load
        // more sends the same type.
        messageBody.messageType = "3"
        messageCommentData.logicRequest(messageBody)
        messageCommentAdapter.setOnItemClickListener(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils, messageCommentAdapter)

    }

    override fun onMessageCommentData(data: MessageCommentBean) {
        // The records sit one level deeper than in the like lists, under data.message. No empty
        // view is set for this list.
        swipeRefreshUtils.setListDataSucceed(data.data.message.records)
    }

    override fun onMessageCommentDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Refresh sets the page back to 1 and reuses the body with its message type unchanged.
        messageBody.pagination.current = 1
        messageCommentData.logicRequest(messageBody)
    }

    override fun onLoadMore() {
        messageCommentData.logicRequest(messageBody)
    }

    override fun setRefreshLayout() {
        messageBody.pagination.current++
    }

    override fun setLoadMoreLayout() {
        // The page is advanced here, and onLoadMore then sends the advanced value without changing
        // it.
        messageBody.pagination.current++
    }

    override fun presenterDestroy() {

    }

    //生命周期内收进来
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable is collected only when it is non-null.
        messageCommentData.disposable?.let {
            list.add(it)
        }
    }

    //内容类型为 2 时打开视频详情，否则打开帖子详情
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Position indexes the adapter's current data, which is the list that SwipeRefreshUtils
        // last filled.
        val item = messageCommentAdapter.data[position]
        if (item.contentType == "2") {
            // The video screen receives the id as a plain string, while the post screen receives
            // it inside a one-element list.
            To.intentStr(item.sendMessageId, VideoDetailsActivity::class.java)
        } else {
            To.intentArrayList(
                arrayListOf(item.sendMessageId), PostDetailsActivity::class.java
            )
        }

    }

}
