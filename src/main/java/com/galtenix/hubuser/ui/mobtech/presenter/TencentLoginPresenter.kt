/*
 * Drives QQ sign-in. tencentAuthorization asks ShareSDK to authorize, and onComplete parses the
 * platform's stored account data and passes it to the view. When tencentLogin is called with that
 * data, it fills the shared body and sends it through TencentLoginData. The presenter is also that
 * request's callback: it maps dialog calls onto the view and opens IntoPhoneActivity with the same
 * body when the server asks for a phone number.
 */
package com.galtenix.hubuser.ui.mobtech.presenter

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ

import com.google.gson.Gson
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.activity.IntoPhoneActivity
import com.galtenix.hubuser.ui.mobtech.bean.TencentJsonBean
import com.galtenix.hubuser.ui.mobtech.bean.TencentLoginBean
import com.galtenix.hubuser.ui.mobtech.body.TencentLoginBody
import com.galtenix.hubuser.ui.mobtech.data.TencentLoginData
import com.galtenix.hubuser.ui.mobtech.view.TencentView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class TencentLoginPresenter(owner: LifecycleOwner,
                            val view:TencentView,
                            val context: Context):
    BasePresenter(owner, view,context),
    PlatformActionListener, TencentLoginData.TencentLoginDataCall {

    /**
     * Filled by tencentLogin and later forwarded by bingPhoneIntent, so the phone screen receives
     * whatever the last login attempt sent; it is overwritten on each attempt.
     */
    private val tencentLoginBody = TencentLoginBody()
    private val tencentLoginData = TencentLoginData(this)


    @SuppressLint("CheckResult")
    fun tencentAuthorization(){
        val qq = ShareSDK.getPlatform(QQ.NAME)
        // The cast requires the presenter to be built with a BaseActivity context; any other
        // Context throws ClassCastException here.
        ShareSDK.setActivity(context as BaseActivity)
        // Drops any stored QQ authorization so showUser starts a fresh one instead of reusing the
        // old account.
        qq.removeAccount(true)
        qq.showUser(null)
        qq.platformActionListener = this
    }

    override fun onComplete(
        platform: Platform,
        action: Int,
        result: HashMap<String, Any>?
    ) {
        // Uses the SDK's exported account data as JSON rather than the result map, which is
        // ignored here.
        val json = Gson().fromJson(platform.db.exportData(),TencentJsonBean::class.java)
        view.tencentLogin(json)
    }

    /**
     * A cancelled or failed authorization is dropped without any view call or message.
     */
    override fun onCancel(platform: Platform, action: Int) {}

    override fun onError(platform: Platform, action: Int, t: Throwable) {}

    fun tencentLogin(jsonBean:TencentJsonBean){
        tencentLoginBody.icon = jsonBean.icon
        tencentLoginBody.nickname = jsonBean.nickname
        tencentLoginBody.userID = jsonBean.userID
        tencentLoginBody.token = jsonBean.token
        tencentLoginData.logicRequest(tencentLoginBody)
    }

    override fun onTencentLoginDataRequest(data: TencentLoginBean) {
         view.onTencentLoginDataRequest()
    }

    override fun onTencentLoginDataError() {}

    override fun presenterDestroy() { }

    override fun showDialog() {view.showLoadingDialog()}

    override fun dismissDialog() {view.dismissLoadingDialog()}

    /**
     * Reuses the same body that was just sent, carrying icon, nickname, userID and token to
     * IntoPhoneActivity.
     */
    override fun bingPhoneIntent() {
        To.intentBean(tencentLoginBody,IntoPhoneActivity::class.java)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only a started request has a disposable; before the first login nothing is added.
        tencentLoginData.disposable?.let { list.add(it) }
    }
}
