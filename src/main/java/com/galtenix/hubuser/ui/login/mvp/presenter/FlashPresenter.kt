/*
 * Runs the startup initialization request for FlashView and reports its outcome to the view. Each
 * getInitDataData call builds a fresh InitDataBody and sends it through InitDataData, which calls
 * back onInitDataData or onInitDataDataError; the response bean itself is not read here.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.login.mvp.bean.InitDataBean
import com.galtenix.hubuser.ui.login.mvp.body.InitDataBody
import com.galtenix.hubuser.ui.login.mvp.data.InitDataData
import com.galtenix.hubuser.ui.login.mvp.view.FlashView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class FlashPresenter(
    owner: LifecycleOwner, val view: FlashView, val context: Context
) : BasePresenter(owner, view, context),
    InitDataData.InitDataDataCall {

    private val initDataData: InitDataData = InitDataData(this)

    /**
     * 发送初始化请求
     */
    fun getInitDataData() {
        val body = InitDataBody()
        initDataData.logicRequest(body)
    }

    /**
     * 请求回调
     */
    override fun onInitDataData(data: InitDataBean) {
        // The view is told of success first, and only then asked to move on through
        // intentDataView.
        view.onInitDataData()
        view.intentDataView()
    }

    override fun onInitDataDataError() {
        view.onInitDataDataError()
    }

    override fun presenterDestroy() {

    }

    /**
     * Adds the request's disposable only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        initDataData.disposable?.let { list.add(it) }
    }

}
