/*
 * Handles WeChat sign-in in two stages. weChatLoginAuthorization asks ShareSDK to authorize, and
 * onComplete turns the platform's exported data into a WeChatCompleteJsonBean for the view.
 * weChatLogin then copies that bean into the shared body and posts it through WeChatLoginData. As
 * that request's callback, the presenter forwards dialog calls to the view and, when phone binding
 * is required, opens IntoPhoneActivity with the same body.
 */
package com.galtenix.hubuser.ui.mobtech.presenter

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.google.gson.Gson
import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.activity.IntoPhoneActivity
import com.galtenix.hubuser.ui.mobtech.bean.WeChatCompleteJsonBean
import com.galtenix.hubuser.ui.mobtech.bean.WeChatLoginBean
import com.galtenix.hubuser.ui.mobtech.body.WeChatLoginBody
import com.galtenix.hubuser.ui.mobtech.data.WeChatLoginData
import com.galtenix.hubuser.ui.mobtech.view.WechatLoginView
import com.galtenix.hubuser.utils.other.To

import io.reactivex.disposables.Disposable

class WechatLoginPresenter(owner: LifecycleOwner,
                           private val wechatLoginView:WechatLoginView,
                           val context: Context):
    BasePresenter(owner, wechatLoginView,context),
    PlatformActionListener, WeChatLoginData.WeChatLoginDataCall {

    /**
     * Shared by weChatLogin, which overwrites its fields each call, and bingPhoneIntent, which
     * forwards it, so weChatLogin must have run first for the forwarded body to hold real data.
     */
    private var weChatLoginBody = WeChatLoginBody()

    private var weChatLoginData = WeChatLoginData(this)

    @SuppressLint("CheckResult")
    fun weChatLoginAuthorization(){
        val weChat = ShareSDK.getPlatform(Wechat.NAME)
        // Only works when the context passed in is a BaseActivity; otherwise the cast throws
        // ClassCastException.
        ShareSDK.setActivity(context as BaseActivity)
        // Clears any saved WeChat authorization before showUser, so each call goes through
        // authorization again.
        weChat.removeAccount(true)
        weChat.showUser(null)
        weChat.platformActionListener = this
    }


    override fun onComplete(
        platform: Platform,
        action: Int,
        result: HashMap<String, Any>?
    ) {
        // The account data comes from platform.db, not from the result map, which may be null and
        // is not read.
        val json = Gson().fromJson(platform.db.exportData(),WeChatCompleteJsonBean::class.java)
        wechatLoginView.weChatLogin(json)
    }

    /**
     * Cancel and error end the flow silently; the view gets no call.
     */
    override fun onCancel(platform: Platform, action: Int) {}

    override fun onError(platform: Platform, action: Int, t: Throwable) {}

    fun weChatLogin(jsonBean:WeChatCompleteJsonBean){
        weChatLoginBody.icon = jsonBean.icon
        weChatLoginBody.nickname = jsonBean.nickname
        weChatLoginBody.openid = jsonBean.openid
        weChatLoginBody.token = jsonBean.token
        weChatLoginData.logicRequest(weChatLoginBody)
    }

    override fun onWeChatLoginDataRequest(data: WeChatLoginBean) {
        wechatLoginView.onWeChatLoginDataRequest()
    }

    override fun onWeChatLoginDataError() {}

    override fun presenterDestroy() {

    }

    override fun showDialog() {wechatLoginView.showLoadingDialog()}

    override fun dismissDialog() {wechatLoginView.dismissLoadingDialog()}

    override fun bingPhoneIntent() {
        // Passes the body just sent, with icon, nickname, openid and token, on to the
        // phone-binding screen.
        To.intentBean(weChatLoginBody,IntoPhoneActivity::class.java)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The disposable exists only after a request was started, so nothing is added before the
        // first login.
        weChatLoginData.disposable?.let { list.add(it) }
    }
}
