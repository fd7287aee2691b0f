/*
 * Handles the verification code request and the binding of a phone number to a WeChat or Tencent
 * login body for BingPhoneView. sendCodeApi sends the public codeBody, which the view fills first,
 * and a successful reply reaches the view's onCodeDataRequest. bingPhoneClick writes the entered
 * phone and code into whichever login body is present and sends it through the matching data
 * object. Both binding successes end in the same bangPhoneDataRequest call on the view. Loading
 * state is forwarded to the view, and all three requests' disposables are collected in
 * addDisposableList.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.CodeBean
import com.galtenix.hubuser.ui.login.mvp.body.CodeBody
import com.galtenix.hubuser.ui.login.mvp.data.CodeData
import com.galtenix.hubuser.ui.login.mvp.data.TencentPhoneData
import com.galtenix.hubuser.ui.login.mvp.data.WeChatPhoneData
import com.galtenix.hubuser.ui.login.mvp.view.BingPhoneView
import com.galtenix.hubuser.ui.mobtech.bean.TencentLoginBean
import com.galtenix.hubuser.ui.mobtech.bean.WeChatLoginBean
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BingPhonePresenter(
    owner: LifecycleOwner, val view: BingPhoneView, val context: Context
) : BasePresenter(owner, view, context),
    CodeData.CodeDataCall,
    TencentPhoneData.TencentPhoneDataCall,
    WeChatPhoneData.WeChatPhoneDataCall {

    val codeBody = CodeBody()
    private val codeData: CodeData = CodeData(this)
    private val tencentPhoneData: TencentPhoneData = TencentPhoneData(this)
    private val weChatPhoneData: WeChatPhoneData = WeChatPhoneData(this)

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

    /**
     * 绑定手机号请求
     */
    fun bingPhoneClick(
        weChatLoginBody: WeChatLoginBody?,
        tencentLoginBody: TencentLoginBody?,
        phone: String,
        code: String
    ) {
        // The WeChat body takes precedence: when it is non-null the Tencent body is ignored. When
        // it is null the Tencent body must be non-null, because the !! below throws
        // NullPointerException if both are null; the safe calls before it don't prevent that.
        if (weChatLoginBody == null) {
            tencentLoginBody?.code = code
            tencentLoginBody?.phone = phone
            setBingTencentPhone(tencentLoginBody!!)
        } else {
            // Code and phone are written into the caller's own body object, so the caller sees
            // both fields set after this call returns.
            weChatLoginBody.code = code
            weChatLoginBody.phone = phone
            setWeChatPhone(weChatLoginBody)
        }
    }

    /**
     * 绑定手机号请求
     */
    private fun setWeChatPhone(weChatLoginBody: WeChatLoginBody) {
        weChatPhoneData.logicRequest(weChatLoginBody)
    }

    /**
     * 请求回调
     */
    override fun onWeChatPhoneDataRequest(data: WeChatLoginBean) {
        // Same view call as the Tencent success path, so the view is not told which kind of login
        // was bound.
        view.bangPhoneDataRequest()
    }

    override fun onWeChatPhoneDataError() {

    }

    /**
     * 绑定手机号请求
     */
    private fun setBingTencentPhone(tencentLoginBody: TencentLoginBody) {
        tencentPhoneData.logicRequest(tencentLoginBody)
    }

    /**
     * 请求回调
     */
    override fun onTencentPhoneDataRequest(data: TencentLoginBean) {
        view.bangPhoneDataRequest()
    }

    override fun onTencentPhoneDataError() {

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
     * Collects the non-null disposables of all three data objects into the caller's list.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        codeData.disposable?.let { list.add(it) }
        weChatPhoneData.disposable?.let { list.add(it) }
        tencentPhoneData.disposable?.let { list.add(it) }
    }
}
