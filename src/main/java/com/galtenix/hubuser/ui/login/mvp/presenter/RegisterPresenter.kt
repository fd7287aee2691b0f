/*
 * Runs the registration and verification code requests for RegisterView. The view fills the public
 * registerBody and codeBody, then calls registerDataApi or sendCodeApi, which send those bodies
 * unchanged through their own data objects. Each success is passed to the view's matching callback
 * without reading the response bean. Loading state is forwarded to the view, and both requests'
 * disposables are gathered in addDisposableList.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.bean.RegisterBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.body.RegisterBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.login.mvp.data.RegisterData
import com.galtenix.hubuser.ui.login.mvp.view.RegisterView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RegisterPresenter(
    owner: LifecycleOwner, val view: RegisterView, val context: Context
) :
    BasePresenter(owner, view, context),
    RegisterData.RegisterDataCall,
    CodeData.CodeDataCall {

    /**
     * Public so the view can set its fields before sendCodeApi; the same instance is sent on every
     * call.
     */
    val codeBody = CodeBody()
    private val codeData: CodeData = CodeData(this)
    private val registerData: RegisterData = RegisterData(this)
    val registerBody = RegisterBody()

    /**
     * 发送注册请求
     */
    fun registerDataApi() {
        registerData.logicRequest(registerBody)
    }

    /**
     * 请求回调
     */
    override fun onRegisterDataRequest(data: RegisterBean) {
        view.onRegisterDataRequest()
    }

    override fun onRegisterDataError() {
    }

    /**
     * 发送获取验证码请求
     */
    fun sendCodeApi() {
        codeData.logicRequest(codeBody)
    }

    /**
     * 请求回调
     */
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

    override fun presenterDestroy() {

    }

    /**
     * Only non-null disposables are added, the registration one first and then the code one.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        registerData.disposable?.let { list.add(it) }
        codeData.disposable?.let { list.add(it) }
    }

}
