/*
 * Drives the add-circle screen. It holds the AddCircleBody being edited plus two data objects: one
 * creates a circle and one loads an existing circle's info. getCircleInfoDataApi requests that
 * info, and on success the returned body replaces the current one and is pushed to the view, so
 * later reads of body see the loaded values. A successful create posts AddCircleEvent on EventBus
 * before the view is told. Loading-dialog calls and the disposables of both data objects go to the
 * view and to the lifecycle list.
 */
package com.galtenix.hubuser.ui.forum.mvp.presnter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.forum.event.AddCircleEvent
import com.galtenix.hubuser.ui.forum.mvp.bean.AddCircleBean
import com.galtenix.hubuser.ui.forum.mvp.bean.CircleInfoBean
import com.galtenix.hubuser.ui.forum.mvp.body.AddCircleBody
import com.galtenix.hubuser.ui.forum.mvp.body.CircleInfoBody
import com.galtenix.hubuser.ui.forum.mvp.data.AddCircleData
import com.galtenix.hubuser.ui.forum.mvp.data.CircleInfoData
import com.galtenix.hubuser.ui.forum.mvp.view.AddCircleView
import com.galtenix.hubuser.ui.user.activity.VipActivity
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 *
 * DESC：添加圈子Presenter
 */
class AddCirclePresenter(
    owner: LifecycleOwner,
    val view: AddCircleView,
    val context: Context
) :
    BasePresenter(owner, view, context), AddCircleData.AddCircleDataCall,
    AppOneDialog.AppToastDialogCall, CircleInfoData.CircleInfoDataCall {


    val data = AddCircleData(this)

    /**
     * Swapped out in onCircleInfoDataRequest, so a reference taken from body before the swap still
     * points to the old object.
     */
    private var _body = AddCircleBody()   //圈子内容
    val body: AddCircleBody
        get() = _body


    /**
     * One instance is reused for every info request, and only its id is set before each call.
     */
    private val circleInfoBody = CircleInfoBody()
    private val circleInfoData = CircleInfoData(this)

    fun getCircleInfoDataApi(id: String) {
        circleInfoBody.id = id
        circleInfoData.logicRequest(circleInfoBody)

    }

    override fun onCircleInfoDataRequest(data: CircleInfoBean) {
        // From here on, body returns the loaded circle's data, so an edit works on the server's
        // values.
        _body = data.data
        view.setInputLayoutDataView(data.data)
    }

    override fun onCircleInfoDataError() {

    }

    override fun onAddCircleDataRequest(data: AddCircleBean) {
        EventBus.getDefault().post(AddCircleEvent())
        view.onAddCircleDataRequest()
    }

    override fun onAddCircleDataError() {

    }

    /**
     * Shows a one-button dialog saying VIP is needed to create a circle, with this presenter as
     * its callback.
     */
    override fun intoVipDialog() {
        AppOneDialog().setCall(this)
            .setContent("请先开通VIP，才能创建圈子")
            .show(context)
    }

    /**
     * Dismissing the dialog opens VipActivity.
     */
    override fun dismissClick() {
        To.intentA(VipActivity::class.java)
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    /**
     * Each data object's current disposable is added to list, and a null one is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        data.disposable?.run {
            list.add(this)
        }
        circleInfoData.disposable?.run {
            list.add(this)
        }
    }

    override fun presenterDestroy() {

    }
}
