/*
 * Drives a paginated list of like messages in the same way as the fan list. One MessageBody with
 * messageType "2" is sent through MessageLikesData, and success or failure goes to a
 * SwipeRefreshUtils wrapping MessageLikeAdapter. Refresh resets pagination.current to 1 and the
 * layout hooks raise it by one, all on that shared body. No empty placeholder is set here, and a
 * tapped row opens either a video or a post depending on its contentType.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.activity.PostDetailsActivity
import com.galtenix.hubuser.ui.user.activity.VideoDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.MessageLikeAdapter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikes
import com.galtenix.hubuser.ui.user.mvp.bean.MessageLikesBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody
import com.galtenix.hubuser.ui.user.mvp.data.MessageLikesData
import com.galtenix.hubuser.ui.user.mvp.view.MessageLikeView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：点赞消息
 */
class MessageLikePresenter(lifecycleOwner: LifecycleOwner, val view: MessageLikeView, val context: Context) : BasePresenter(lifecycleOwner, view, context),
    MessageLikesData.MessageLikesDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<MessageLikes>,OnItemClickListener {

    /**
     * The first request, refresh and load more all share this body, so the messageType set in
     * getMessageLikesDataApi stays for every later request.
     */
    private val messageLikesBody = MessageBody()

    private val messageLikesData = MessageLikesData(this)

    private val messageLikeAdapter = MessageLikeAdapter(null)

    private val swipeRefreshUtils: SwipeRefreshUtils<MessageLikes> = SwipeRefreshUtils<MessageLikes>(messageLikeAdapter, this, 20)

    //请求点赞信息数据
    fun getMessageLikesDataApi() {
        messageLikesBody.messageType = "2"
        messageLikesData.logicRequest(messageLikesBody)
        messageLikeAdapter.setOnItemClickListener(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils, messageLikeAdapter)
    }

    /**
     * 点赞信息数据请求成功
     */
    override fun onMessageLikesData(data: MessageLikesBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.message.records)
    }

    /**
     * 点赞信息数据请求失败
     */
    override fun onMessageLikesError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        messageLikesBody.pagination.current = 1
        messageLikesData.logicRequest(messageLikesBody)
    }

    override fun onLoadMore() {
        messageLikesData.logicRequest(messageLikesBody)
    }

    override fun setRefreshLayout() {
        // Both layout hooks advance the same page counter by one, and onRefresh sets it back to 1
        // when it runs.
        messageLikesBody.pagination.current ++
    }

    override fun setLoadMoreLayout() {
        messageLikesBody.pagination.current ++
    }

    override fun presenterDestroy() {

    }

    /**
     * 条目点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = messageLikeAdapter.data[position] as MessageLikes
        // A contentType of "2" opens VideoDetailsActivity with sendMessageId as a plain string.
        // Any other value, null included, opens PostDetailsActivity with a one-element list, so
        // contentType "1" goes to the post screen.
        if (item.contentType == "2") {
            To.intentStr(item.sendMessageId, VideoDetailsActivity::class.java)
        } else {
            To.intentArrayList(arrayListOf(item.sendMessageId), PostDetailsActivity::class.java)
        }
    }

    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        messageLikesData.disposable?.let { disposableList.add(it) }
    }

}
