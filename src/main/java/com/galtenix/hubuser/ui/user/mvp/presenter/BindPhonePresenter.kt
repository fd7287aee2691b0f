/*
 * Drives phone binding. The view fills the public body and calls setBindPhoneDataApi. To request a
 * verification code, it fills the CodeBody returned by getCodeBody and calls sendCodeApi. Each
 * request goes through its data object, which calls back here with success or error. A successful
 * bind shows a tip, posts a BindPhoneEvent on the default EventBus and then notifies the view.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.user.event.BindPhoneEvent
import com.galtenix.hubuser.ui.user.mvp.bean.BindPhoneBean
import com.galtenix.hubuser.ui.user.mvp.body.BindPhoneBody
import com.galtenix.hubuser.ui.user.mvp.data.BindPhoneData
import com.galtenix.hubuser.ui.user.mvp.view.BindPhoneView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class BindPhonePresenter(owner: LifecycleOwner, val view: BindPhoneView, val context: Context) :
    BasePresenter(owner, view, context),
    BindPhoneData.BindPhoneDataCall, CodeData.CodeDataCall {
    override fun presenterDestroy() {

    }

    val body = BindPhoneBody()
    private val bindPhoneData = BindPhoneData(this)
    private val codeBody = CodeBody()
    private val codeData = CodeData(this)


    fun setBindPhoneDataApi() {
        bindPhoneData.logicRequest(body)
    }

    override fun onBindPhoneDataRequest(data: BindPhoneBean) {
        To.Tips("绑定成功")
        // Broadcasts the binding to every subscriber registered on the default bus, not just this
        // view.
        EventBus.getDefault().post(BindPhoneEvent())
        view.onBindPhoneDataRequest()
    }

    override fun onBindPhoneDataError() {

    }

    /**
     * Returns the same instance that sendCodeApi sends, so fields the caller sets on it reach the
     * request.
     */
    fun getCodeBody(): CodeBody {
        return codeBody
    }

    fun sendCodeApi() {
        codeData.logicRequest(codeBody)
    }

    override fun onCodeDataRequest(data: CodeBean) {
        view.onCodeDataRequest()
    }

    override fun onCodeDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        codeData.disposable?.let { list.add(it) }
        bindPhoneData.disposable?.let { list.add(it) }
    }
}
