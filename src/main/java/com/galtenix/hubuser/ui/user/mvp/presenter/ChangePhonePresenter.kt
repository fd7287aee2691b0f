/*
 * Handles the verification step of changing a phone number. sendCodeApi fills the private CodeBody
 * and requests a code, and getChekCodeDataApi submits the public body, which the view must fill
 * first. Both data objects call back here. Successes are passed to the view, and errors are not
 * forwarded.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.user.mvp.bean.ChekCodeBean
import com.galtenix.hubuser.ui.user.mvp.body.ChekCodeBody
import com.galtenix.hubuser.ui.user.mvp.data.ChekCodeData
import com.galtenix.hubuser.ui.user.mvp.view.ChangePhoneView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ChangePhonePresenter(owner: LifecycleOwner, val view: ChangePhoneView, val context: Context) : BasePresenter(owner, view, context), ChekCodeData.ChekCodeDataCall, CodeData.CodeDataCall {

    override fun presenterDestroy() {

    }
    val body = ChekCodeBody()
    private val chekCodeData = ChekCodeData(this)
    private val codeBody = CodeBody()
    private val codeData = CodeData(this)

    fun getChekCodeDataApi() {
        chekCodeData.logicRequest(body)
    }

    override fun onChekCodeDataRequest(data: ChekCodeBean) {
        view.onChekCodeDataRequest()
    }

    override fun onChekCodeDataError() {

    }

    /**
     * Overwrites type and phone on the one reused CodeBody on each call, so a resend for a
     * different number replaces the earlier values.
     */
    fun sendCodeApi(phone:String){
        codeBody.type = "2"
        codeBody.phone = phone
        codeData.logicRequest(codeBody)
    }
    /**
     * Tells the view only after the code request succeeds, so a failed send never reaches
     * onCodeBtnTime.
     */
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

    override fun addDisposableList(list: ArrayList<Disposable>) {
        chekCodeData.disposable?.let { list.add(it) }
        codeData.disposable?.let { list.add(it) }
    }

}
