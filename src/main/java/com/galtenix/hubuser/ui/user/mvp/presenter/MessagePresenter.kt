/*
 * Loads banner data for the message screen. getMessageBannerApi sends the single messageBannerBody
 * through MessageBannerData, and that object's success and error callbacks are forwarded unchanged
 * to MessageView. The dialog hooks are mapped to the view's loading dialog, and the request's
 * disposable is offered to the caller-supplied list.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.MessageBannerBean
import com.galtenix.hubuser.ui.user.mvp.body.MessageBannerBody
import com.galtenix.hubuser.ui.user.mvp.data.MessageBannerData
import com.galtenix.hubuser.ui.user.mvp.view.MessageView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：初始化消息banner数据
 */
class MessagePresenter(
    lifecycleOwner: LifecycleOwner,
    val view: MessageView,
    val context: Context
) : BasePresenter(lifecycleOwner, view, context),
    MessageBannerData.MessageBannerDataCall {

    /**
     * Created once and sent as it is on every call, since nothing here sets its fields.
     */
    private  val messageBannerBody = MessageBannerBody()

    private  val messageBannerData = MessageBannerData(this)

    fun getMessageBannerApi() {
        messageBannerData.logicRequest(messageBannerBody)
    }

    /**
     * 消息banner数据请求成功
     */
    override fun onMessageBannerData(data: MessageBannerBean) {
        view.onMessageBannerData(data)
    }

    /**
     * 消息banner数据请求失败
     */
    override fun onMessageBannerDataError() {
        view.onMessageBannerDataError()
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        // A null disposable is skipped, so no entry is added when none is held.
        messageBannerData.disposable?.let { disposableList.add(it) }
    }

    override fun presenterDestroy() {

    }

}
