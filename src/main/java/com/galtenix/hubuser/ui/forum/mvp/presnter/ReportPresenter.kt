/*
 * Relays the outcome of a report request to ReportView and forwards loading-dialog calls to the
 * view. No method here sends the request; the public data and body fields hold the request object
 * and its body. The request's disposable goes into the list that the base presenter passes in.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.forum.mvp.bean.ReportBean
import com.galtenix.hubuser.ui.forum.mvp.body.ReportBody
import com.galtenix.hubuser.ui.forum.mvp.data.ReportData
import com.galtenix.hubuser.ui.forum.mvp.view.ReportView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ReportPresenter(owner: LifecycleOwner, val view: ReportView, val context: Context) :
    BasePresenter(owner, view, context), ReportData.ReportDataCall {

    val data = ReportData(this)
    val body = ReportBody()
    override fun onReportDataRequest(data: ReportBean) {
        view.onReportDataRequest()
    }

    override fun onReportDataError() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (data.disposable!= null) {
            list.add(data.disposable!!)
        }
    }
    /**
     * Both dialog hooks map directly onto the view's loading dialog.
     */
    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun presenterDestroy() {}
}
