/*
 * Runs the verification code and login requests for LoginView. The view fills the public codeBody
 * and loginBody, then calls sendCodeApi or loginApi, each of which sends its body unchanged
 * through its own data object. A successful code request calls the view's onCodeBtnTime, a
 * successful login calls onLoginDataRequest, and neither reads the response bean. Loading state
 * goes to the view, and both disposables are collected in addDisposableList.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.bean.LoginBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.body.LoginBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.login.mvp.data.LoginData
import com.galtenix.hubuser.ui.login.mvp.view.LoginView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LoginPresenter(
    owner: LifecycleOwner, val view: LoginView, val context: Context
) : BasePresenter(owner, view, context),
    CodeData.CodeDataCall,
    LoginData.LoginDataCallBack {

    val codeBody = CodeBody()
    private val codeData: CodeData = CodeData(this)
    private val loginData: LoginData = LoginData(this)

    val loginBody = LoginBody()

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
        // Reached only after the code request succeeds; onCodeDataError makes no view call, so
        // onCodeBtnTime is not triggered when sending fails.
        view.onCodeBtnTime()
    }

    override fun onCodeDataError() {

    }

    /**
     * 发送登陆请求
     */
    fun loginApi() {
        loginData.logicRequest(loginBody)
    }

    /**
     * 请求回调
     */
    override fun onLoginDataRequest(data: LoginBean) {
        view.onLoginDataRequest()
    }

    override fun onLoginDataError() {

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
     * A data object whose disposable is null adds nothing to the list.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        codeData.disposable?.let { list.add(it) }
        loginData.disposable?.let { list.add(it) }
    }
}
