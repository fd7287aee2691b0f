/*
 * Sends a video release request and remembers whether it succeeded, so that a refresh event can be
 * posted when the presenter is destroyed. The body and data getters expose the request body and
 * data object, while this presenter handles their callbacks and shows or hides the loading dialog
 * through the view.
 */
package com.galtenix.hubuser.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.event.ReleaseVideoEvent
import com.galtenix.hubuser.ui.home.mvp.bean.SendVideoBean
import com.galtenix.hubuser.ui.home.mvp.body.SendVideoBody
import com.galtenix.hubuser.ui.home.mvp.data.SendVideoData
import com.galtenix.hubuser.ui.home.mvp.view.ReleaseVideoView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

// 发布视频
class ReleaseVideoPresenter(owner: LifecycleOwner, val view: ReleaseVideoView, val context: Context
): BasePresenter(owner,view,context), SendVideoData.SendVideoDataCall {
    private var sendVideoBody : SendVideoBody = SendVideoBody()
    private val sendVideoData = SendVideoData(this)
    // 标识发布成功，销毁时发送刷新事件
    private var releaseVideo = false

    val body: SendVideoBody get() {
        return sendVideoBody
    }

    val data: SendVideoData get() {
        return sendVideoData
    }

    override fun onSendVideoDataRequest(data: SendVideoBean) {
        // Set on success only; errors leave it false and the view is not told.
        releaseVideo = true
        view.onSendVideoDataRequest()
    }
    override fun onSendVideoDataError() {
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }
    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (sendVideoData.disposable != null) {
            list.add(sendVideoData.disposable!!)
        }
    }

    override fun presenterDestroy() {
        // Posts at most one event per destroy, however many sends succeeded.
        if (releaseVideo) {
            EventBus.getDefault().post(ReleaseVideoEvent())
        }
    }
}
