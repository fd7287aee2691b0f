/*
 * Sends the user's rating of a service order and reacts to the result. The view fills the shared
 * CommentProductBody through body, then calls commentProductDataApi, which hands that body to
 * ServiceEvaluateProductData. On success the presenter posts ServiceEvaluateOrderEvent so order
 * lists can reload, then shows a one-button dialog whose dismissal closes the screen.
 */
package com.galtenix.hubuser.ui.order.service.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.order.commodity.mvp.bean.CommentProductBean
import com.galtenix.hubuser.ui.order.commodity.mvp.body.CommentProductBody
import com.galtenix.hubuser.ui.order.service.event.ServiceEvaluateOrderEvent
import com.galtenix.hubuser.ui.order.service.mvp.data.ServiceEvaluateProductData
import com.galtenix.hubuser.ui.order.service.mvp.view.ServiceEvaluateOrderView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class ServiceEvaluateOrderPresenter (owner: LifecycleOwner, val view: ServiceEvaluateOrderView, val context: Context) :
    BasePresenter(owner, view, context),AppOneDialog.AppToastDialogCall,
    ServiceEvaluateProductData.CommentProductDataCall {

    //dialog
    private val appOneDialog = AppOneDialog()

    /**
     * One body object lives for the presenter's lifetime, so values the view sets through body are
     * the ones sent by the next commentProductDataApi call.
     */
    private val commentProductBody = CommentProductBody()

    val body :CommentProductBody get() {
        return commentProductBody
    }

    private val commentProductData = ServiceEvaluateProductData(this)

    fun commentProductDataApi(){
        commentProductData.logicRequest(commentProductBody)
    }

    override fun onCommentProductDataRequest(data: CommentProductBean) {
        /**
         * 增加订单评价之后，更新订单列表数据
         */
        EventBus.getDefault().post(ServiceEvaluateOrderEvent())
        /**
         * 弹框
         */
        appOneDialog.setCancelable(false)
        // Cancelling is turned off before showing, so the user leaves this dialog through its
        // button, which lands in dismissClick.
        appOneDialog.setCall(this).setContent("提交评价成功")
            .show(context)
    }

    override fun onCommentProductDataError() {

    }

    /**
     * Adds the request's disposable only if one exists; nothing is added before the first request.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        commentProductData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Requires context to be a BaseActivity; any other Context makes this cast throw.
     */
    override fun dismissClick() {
        (context as BaseActivity).finish()
    }
}
