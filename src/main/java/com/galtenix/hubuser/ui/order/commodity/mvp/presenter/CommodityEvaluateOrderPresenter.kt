/*
 * Submits a product review and reacts to the outcome. The caller fills the shared
 * CommentProductBody through body, then calls commentProductDataApi. On success the presenter
 * posts CommodityEvaluateOrderEvent on the default EventBus. It then shows a non-cancelable
 * success dialog whose dismissClick finishes the hosting activity. Loading-dialog requests are
 * forwarded to the view.
 */
package com.galtenix.hubuser.ui.order.commodity.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.event.CommodityEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommentProductBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommentProductBody
import com.galtenix.hubuser.ui.order.commodity.mvp.data.CommentProductData
import com.galtenix.hubuser.ui.order.commodity.mvp.view.CommodityEvaluateOrderView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class CommodityEvaluateOrderPresenter(owner: LifecycleOwner, val view:CommodityEvaluateOrderView,
      val context: Context):
    BasePresenter(owner, view, context),
    CommentProductData.CommentProductDataCall,
    AppOneDialog.AppToastDialogCall {

    /**
     * Reused for the success message; setCall(this) wires its AppToastDialogCall back to this
     * presenter.
     */
    private val appOneDialog = AppOneDialog()

    private val commentProductBody = CommentProductBody()

    private val commentProductData = CommentProductData(this)

    /**
     * Returns the same body the request sends, so fields set through it before
     * commentProductDataApi are what get submitted.
     */
    val body:CommentProductBody get() {
        return commentProductBody
    }

    fun commentProductDataApi() {
        commentProductData.logicRequest(commentProductBody)
    }

    override fun onCommentProductDataRequest(data: CommentProductBean) {
        // Posted before the dialog is shown, so subscribers get the event even while the dialog
        // stays open.
        EventBus.getDefault().post(CommodityEvaluateOrderEvent())
        appOneDialog.setCancelable(false)
        appOneDialog.setCall(this)
            .setContent("提交评价成功")
            .show(context)
    }

    /**
     * Failures do nothing here; the screen stays as it is.
     */
    override fun onCommentProductDataError() {

    }

    override fun presenterDestroy() {

    }

    /**
     * A null disposable, for example before any request has started, is skipped rather than added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = commentProductData.disposable
        if (disposable != null) {
            list.add(disposable)
        }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Assumes context is a BaseActivity; any other Context makes this cast throw.
     */
    override fun dismissClick() {
        (context as BaseActivity).finish()
    }
}
