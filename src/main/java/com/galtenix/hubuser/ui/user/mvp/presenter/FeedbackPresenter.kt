/*
 * Sends the text the user entered as feedback. Once the request succeeds, it shows a one-button
 * dialog whose dismissal closes the screen. The presenter is its own dialog callback, so
 * dismissClick runs when that dialog is closed. On error nothing is shown.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.base.BaseView
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.mvp.body.FeedbackBody
import com.galtenix.hubuser.ui.user.mvp.data.FeedbackData

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 用户反馈
 **/
class FeedbackPresenter(
    owner: LifecycleOwner,
    val view: BaseView,
    val context: Context,
) : BasePresenter(owner, view, context), FeedbackData.FeedbackDataCall,
    AppOneDialog.AppToastDialogCall {

    private val feedbackBody = FeedbackBody()
    private val feedbackData = FeedbackData(this)

    fun sendFeedbackDataApi(content:String){
        feedbackBody.feedbackContent = content
        feedbackData.logicRequest(feedbackBody)
    }

    override fun onFeedbackData() {
        AppOneDialog().setContent("反馈成功").setCall(this).show(context)
    }

    override fun onFeedbackDataError() {

    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        feedbackData.disposable?.let {
            list.add(it)
        }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Relies on the context passed to the constructor being a BaseActivity. Any other Context
     * makes this cast throw.
     */
    override fun dismissClick() {
        (context as BaseActivity).finish()
    }
}
