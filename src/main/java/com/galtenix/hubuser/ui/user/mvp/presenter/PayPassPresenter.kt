/*
 * Fetches the user's payment-password status and turns it into view states. A fresh PayPassBody
 * goes through PayPassData, and on success the phone and password fields decide which views to
 * show. A failure is passed straight to PayPassView.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.bean.PayPassBean
import com.galtenix.hubuser.ui.user.mvp.bean.PayPassInfo
import com.galtenix.hubuser.ui.user.mvp.body.PayPassBody
import com.galtenix.hubuser.ui.user.mvp.data.PayPassData
import com.galtenix.hubuser.ui.user.mvp.view.PayPassView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 功能：初始化支付密码View
 */
class PayPassPresenter(
    lifecycleOwner: LifecycleOwner,
    val view: PayPassView,
    val context: Context
) : BasePresenter(lifecycleOwner, view, context),
    PayPassData.PayPassDataCall {

    private val payPassData = PayPassData(this)

    fun getPayPassDataApi() {
        payPassData.logicRequest(PayPassBody())
    }

    /**
     * 支付密码数据请求成功
     */
    override fun onPayPassDataRequest(data: PayPassBean) {
        view.onPayPassDataRequest()
        setUserLayoutDataView(data.data)
    }

    /**
     * 设置支付密码View的展示
     */
    private fun setUserLayoutDataView(data: PayPassInfo) {
        // The two checks are independent. A null or blank phone shows the no-phone view, and
        // passWord "0" shows the no-password view, which still receives data.phone; for example,
        // phone "" with passWord "0" calls setUserPhoneNotView and setPayPassNotView(""). Any
        // other passWord, null included, shows the set state.
        if (data.phone.isNullOrBlank()) {
            view.setUserPhoneNotView()
        } else {
            view.setUserPhoneOkView(data.phone)
        }
        if (data.passWord == "0") {
            view.setPayPassNotView(data.phone)
        } else {
            view.setPayPassOkView()
        }
    }

    /**
     * 支付密码数据请求失败
     */
    override fun onPayPassDataError() {
        view.onPayPassDataError()
    }

    override fun addDisposableList(disposableList: ArrayList<Disposable>) {
        payPassData.disposable?.let { disposableList.add(it) }
    }

    override fun presenterDestroy() {

    }
}
