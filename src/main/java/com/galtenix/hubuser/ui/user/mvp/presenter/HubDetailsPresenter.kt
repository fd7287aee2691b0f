/*
 * Loads one hub's details by id through HubDetailData and forwards the outcome to HubDetailsView.
 * On success it first signals success and then passes the payload; on failure it reports the
 * error. The request's disposable is handed to the base class through addDisposableList.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.HubDetailBean
import com.galtenix.hubuser.ui.user.mvp.body.HubDetailBody
import com.galtenix.hubuser.ui.user.mvp.data.HubDetailData
import com.galtenix.hubuser.ui.user.mvp.data.HubDetailData.HubDetailDataCall
import com.galtenix.hubuser.ui.user.mvp.view.HubDetailsView

import io.reactivex.disposables.Disposable

class HubDetailsPresenter (lifecycleOwner: LifecycleOwner,val view: HubDetailsView, val context: Context):BasePresenter(lifecycleOwner,view,context), HubDetailDataCall {

    private val hubDetailBody = HubDetailBody()
    private val hubDetailData = HubDetailData(this)

    /**
     * The id is written into the reused body before the request, so each call replaces the
     * previous id.
     */
    fun getHubDetailDataApi(str:String){
        hubDetailBody.id = str
        hubDetailData.logicRequest(hubDetailBody)
    }

    override fun onHubDetailDataRequest(data: HubDetailBean) {
        view.onHubDetailDataRequest()
        view.onHubDetailsViewData(data.data)
    }

    override fun onHubDetailDataError() {
        view.onHubDetailDataError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        hubDetailData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}
