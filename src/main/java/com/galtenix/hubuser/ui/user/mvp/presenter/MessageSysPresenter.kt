/*
 * Drives the paginated system message list. One MessageBody with messageType "1" is sent through
 * MessageData, and its callbacks pass records or failures to a SwipeRefreshUtils wrapping
 * MessageSysAdapter. The helper's refresh and load-more hooks all act on that shared body, so the
 * type and the page carry over between requests. No click listener or empty placeholder is
 * attached here.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.mvp.bean.MessageBean
import com.galtenix.hubuser.ui.home.mvp.bean.MessageSys
import com.galtenix.hubuser.ui.home.mvp.data.MessageData
import com.galtenix.hubuser.ui.user.adapter.MessageSysAdapter
import com.galtenix.hubuser.ui.user.mvp.body.MessageBody
import com.galtenix.hubuser.ui.user.mvp.view.MessageSysView
import com.galtenix.hubuser.utils.other.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：初始化系统消息View
 */
class MessageSysPresenter(lifecycleOwner: LifecycleOwner, val view: MessageSysView, val context: Context) : BasePresenter(lifecycleOwner, view, context),
    MessageData.MessageDataCall ,SwipeRefreshUtils.SwipeRefreshUtilsFace<MessageSys>{

    private val messageBody = MessageBody()

    private val messageData = MessageData(this)

    private val messageSysAdapter = MessageSysAdapter(null)

    private val swipeRefreshUtils: SwipeRefreshUtils<MessageSys> = SwipeRefreshUtils<MessageSys>(messageSysAdapter, this, 20)

    //call API
    fun getMessageDataApi() {
        // The type is kept in messageBody, so later refresh and load-more requests stay on type
        // "1".
        messageBody.messageType = "1"
        messageData.logicRequest(messageBody)
        view.initSwipeRefreshUtils(swipeRefreshUtils, messageSysAdapter)
    }

    /**
     * 消息数据请求成功
     */
    override fun onMessageData(data: MessageBean) {
        swipeRefreshUtils.setListDataSucceed(data.data.message.records)
    }

    /**
     * 消息数据请求失败
     */
    override fun onMessageDataError() {
        swipeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        // Restart at page 1. The layout hooks each add one, so after a refresh and one
        // setLoadMoreLayout call, onLoadMore requests page 2.
        messageBody.pagination.current = 1
        messageData.logicRequest(messageBody)
    }

    override fun onLoadMore() {
        messageData.logicRequest(messageBody)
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
        // A null disposable is skipped.
        messageData.disposable?.let { disposableList.add(it) }
    }

}
