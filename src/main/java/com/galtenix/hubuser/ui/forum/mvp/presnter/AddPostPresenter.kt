/*
 * Backs the add-post screen. It owns one AddPostBody and one AddPostData, which the screen reaches
 * through the body and data properties to fill in and send a post. On success it posts
 * AddCircleEvent on EventBus, the same event the add-circle presenter posts, and then tells the
 * view. Loading-dialog calls go to the view, and the data object's disposable joins the lifecycle
 * list.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.event.AddCircleEvent
import com.galtenix.hubuser.ui.forum.mvp.bean.AddPostBean
import com.galtenix.hubuser.ui.forum.mvp.body.AddPostBody
import com.galtenix.hubuser.ui.forum.mvp.data.AddPostData
import com.galtenix.hubuser.ui.forum.mvp.view.AddPostView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 *
 * DESC： 添加帖子Presenter
 */
class AddPostPresenter(
    owner: LifecycleOwner,
    val view: AddPostView,
    val context: Context
) :
    BasePresenter(owner, view, context), AddPostData.AddPostDataCall {

    private val addPostData = AddPostData(this)

    val data: AddPostData
        get() {
            return addPostData
        }

    /**
     * One body lasts for the presenter's whole life, unlike AddCirclePresenter, which can replace
     * its body.
     */
    private val addPostBody = AddPostBody()
    val body: AddPostBody
        get() {
            return addPostBody
        }

    override fun onAddPostDataRequest(data: AddPostBean) {
        EventBus.getDefault().post(AddCircleEvent())
        view.onAddPostDataRequest()
    }

    override fun onAddPostDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        data.disposable?.run {
            list.add(this)
        }
    }

    override fun presenterDestroy() {

    }
}
