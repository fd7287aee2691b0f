/*
 * Drives a paginated list of fan messages. A shared MessageBody is sent through MessageFansData,
 * and its callbacks hand records or failures to a SwipeRefreshUtils built around
 * MessageFansAdapter. That helper calls back into this presenter's refresh and load-more hooks,
 * and all of them change the same messageBody, so its messageType and pagination.current carry
 * over between requests. getMessageFansDataApi has to run first, since it sets the type, attaches
 * the click listener and gives the view the adapter and the helper.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.activity.UserDetailsActivity
import com.galtenix.hubuser.ui.user.adapter.MessageFansAdapter
import com.galtenix.hubuser.ui.user.empty.UserEmpty
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansBean
import com.galtenix.hubuser.ui.user.mvp.bean.MessageFansItem
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody
import com.galtenix.hubuser.ui.user.mvp.data.MessageFansData
import com.galtenix.hubuser.ui.user.mvp.view.MessageFansView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：粉丝消息
 */
class MessageFansPresenter(lifecycleOwner: LifecycleOwner, val view: MessageFansView, val context: Context) : BasePresenter(lifecycleOwner, view, context),
    MessageFansData.MessageFansDataCall, SwipeRefreshUtils.SwipeRefreshUtilsFace<MessageFansItem>,OnItemClickListener {

    /**
     * Reused for every request, so the type set once in getMessageFansDataApi stays "4" for later
     * refresh and load-more calls.
     */
    private val messageBody = MessageBody()

    private val messageFansData = MessageFansData(this)

    private val messageFansAdapter = MessageFansAdapter(null)

    private val swipeRefreshUtils: SwipeRefreshUtils<MessageFansItem> = SwipeRefreshUtils<MessageFansItem>(messageFansAdapter, this, 20)

    //获取粉丝信息数据
    fun getMessageFansDataApi() {
        messageBody.messageType = "4"
        messageFansData.logicRequest(messageBody)
        messageFansAdapter.setOnItemClickListener(this)
        view.initSwipeRefreshUtils(swipeRefreshUtils, messageFansAdapter)
    }

    /**
     * 粉丝信息数据请求成功
     */
    override fun onMessageFansData(data: MessageFansBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.message.records)
        // The placeholder is set only after a success, so an empty records list shows it, while a
        // failure on the first load attaches no placeholder here.
        messageFansAdapter.setEmptyView(UserEmpty(context, "暂未拥有粉丝"))
    }

    /**
     * 粉丝信息数据请求失败
     */
    override fun onMessageFansError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // The page restarts at 1, and the two layout hooks below each add one, so a refresh
        // followed by one setLoadMoreLayout call makes onLoadMore ask for page 2.
        messageBody.pagination.current = 1
        messageFansData.logicRequest(messageBody)
    }

    override fun onLoadMore() {
        messageFansData.logicRequest(messageBody)
    }

    override fun setRefreshLayout() {
        messageBody.pagination.current ++
    }

    override fun setLoadMoreLayout() {
        messageBody.pagination.current ++
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        // A null disposable is skipped, so nothing is added when the data object holds none.
        messageFansData.disposable?.let { disposableList.add(it) }
    }

    /**
     * 条目点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // This throws if position is outside the adapter data or the row is not a MessageFansItem.
        val itemBean = messageFansAdapter.data[position] as MessageFansItem
        To.intentArrayList(arrayListOf(itemBean.userId, "4"), UserDetailsActivity::class.java)
    }

}
