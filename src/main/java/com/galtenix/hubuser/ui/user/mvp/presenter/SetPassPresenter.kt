/*
 * Drives a set-password screen with two separate requests: sending a verification code and
 * submitting the new password. The view fills the request bodies it gets from getCodeBody and
 * getBody, then calls sendCodeApi or setPasswordDataApi. Each data object reports back through the
 * callback interfaces this class implements. A successful password submission shows a tip, posts
 * SetPassEvent on the default EventBus and then calls the view. A successful code request calls
 * the view's onCodeBtnTime.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.user.event.SetPassEvent
import com.galtenix.hubuser.ui.user.mvp.bean.SetPasswordBean
import com.galtenix.hubuser.ui.user.mvp.body.SetPasswordBody
import com.galtenix.hubuser.ui.user.mvp.data.SetPasswordData
import com.galtenix.hubuser.ui.user.mvp.view.SetPassView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class SetPassPresenter(owner: LifecycleOwner, val view: SetPassView, val context: Context) :
    BasePresenter(owner, view, context), SetPasswordData.SetPasswordDataCall, CodeData.CodeDataCall {

    /**
     * getBody returns this same instance and setPasswordDataApi sends it, so whatever the caller
     * sets on it is what gets submitted.
     */
    private val body = SetPasswordBody()
    fun getBody() = body
    private var setPasswordData = SetPasswordData(this)

    fun setPasswordDataApi() {
        setPasswordData.logicRequest(body)
    }

    override fun onSetPasswordDataRequest(data: SetPasswordBean) {
        To.Tips("设置成功")
        EventBus.getDefault().post(SetPassEvent())
        view.onSetPasswordDataRequest()
    }

    override fun onSetPasswordDataError() {

    }

    /**
     * Works the same way as body: getCodeBody returns this instance, and sendCodeApi sends it as
     * the caller filled it.
     */
    private val codeBody = CodeBody()
    fun getCodeBody() = codeBody
    private var codeData = CodeData(this)

    fun sendCodeApi() {
        codeData.logicRequest(codeBody)
    }

    override fun onCodeDataRequest(data: CodeBean) {
        view.onCodeBtnTime()
    }

    override fun onCodeDataError() {

    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()

    }

    /**
     * Adds the disposables of both requests to the list that BasePresenter passes in, skipping any
     * that are null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        codeData.disposable?.let {
            list.add(it)
        }
        setPasswordData.disposable?.let {
            list.add(it)
        }
    }

    override fun presenterDestroy() {

    }

}
