/*
 * Runs the initialization request for FlashView and uses its result to choose between continuing
 * and updating the app. A successful response with missing or blank versionInfo goes straight to
 * intentDataView. Otherwise storage permission is requested through UserPermissions.userSD, and
 * once it is granted a non-cancelable DownloaderFileDialog is shown with the response's url. The
 * dialog is created once per presenter and reused on later updates. A failed request is passed to
 * the view's onInitDataDataError.
 */
package com.galtenix.hubuser.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.home.dialog.DownloaderFileDialog
import com.galtenix.hubuser.ui.login.mvp.bean.InitDataBean
import com.galtenix.hubuser.ui.login.mvp.bean.InitDataInfo
import com.galtenix.hubuser.ui.login.mvp.body.InitDataBody
import com.galtenix.hubuser.ui.login.mvp.data.InitDataData
import com.galtenix.hubuser.ui.login.mvp.view.FlashView
import com.galtenix.hubuser.utils.other.UserPermissions

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MainUpPresenter(
    owner: LifecycleOwner, val view: FlashView, val context: Context
) : BasePresenter(owner, view, context),
    InitDataData.InitDataDataCall {

    private val initDataData: InitDataData = InitDataData(this)
    private val downloaderFileDialog = DownloaderFileDialog()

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
        isUpData(data)
    }

    /**
     * 是否有更新
     */
    private fun isUpData(data: InitDataBean) {
        // Null, empty or whitespace-only versionInfo counts as no update, e.g. "  " leads to
        // intentDataView; any other text takes the update path.
        if (data.data.versionInfo.isNullOrBlank()) {
            view.intentDataView()
        } else {
            updateApp(data.data)
        }
    }

    /**
     * 申请存储权限后弹出更新下载对话框
     */
    private fun updateApp(info: InitDataInfo) {
        // Only the success callback is overridden here, so without granted permission this method
        // neither shows the dialog nor calls intentDataView.
        UserPermissions.userSD(context, object : UserPermissions.MemoryReadPermissionsFace {
            override fun requestPermissionsFaceSucceed() {
                // Set before show, so the dialog opens already non-cancelable.
                downloaderFileDialog.setCancelable(false)
                downloaderFileDialog.setDownloaderFileData(info.url, "1")
                downloaderFileDialog.show(context)
            }
        })
    }

    override fun onInitDataDataError() {
        view.onInitDataDataError()
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        initDataData.disposable?.let { list.add(it) }
    }

}
