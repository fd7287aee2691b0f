/*
 * Cancels the user's account on request. cancellationClick sends a CancellationBody built with no
 * arguments through CancellationData, and on success the presenter shows a tip and calls
 * To.outLoin().
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.body.CancellationBody
import com.galtenix.hubuser.ui.user.mvp.data.CancellationData
import com.galtenix.hubuser.ui.user.mvp.view.CancellationView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class CancellationPresenter(owner: LifecycleOwner, val view: CancellationView, val context: Context) : BasePresenter(owner, view, context), CancellationData.CancellationDataCall {

    override fun presenterDestroy() {
    }
    private val cancellationBody = CancellationBody()
    private val cancellationData = CancellationData(this)
    fun cancellationClick(){
        cancellationData.logicRequest(cancellationBody)
    }

    /**
     * The view is not notified on success. The tip and To.outLoin() are the only reactions, and
     * the view sees only the loading dialog through showDialog and dismissDialog.
     */
    override fun onCancellationDataRequest() {
        To.Tips("该用户已注销")
        To.outLoin()
    }

    override fun onCancellationDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        cancellationData.disposable?.let { list.add(it) }
    }

}
