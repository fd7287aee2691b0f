/*
 * Presenter for the add-bank screen. The screen fills the single shared AddBankBody returned by
 * getBody, then addBankDataApi sends that body through AddBankData, which answers through the
 * callback methods below. On success a one-button dialog reports the result, and closing that
 * dialog finishes the hosting activity.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BaseActivity
import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.dialog.AppOneDialog
import com.galtenix.hubuser.ui.user.mvp.bean.AddBankBean
import com.galtenix.hubuser.ui.user.mvp.body.AddBankBody
import com.galtenix.hubuser.ui.user.mvp.data.AddBankData
import com.galtenix.hubuser.ui.user.mvp.view.AddBankView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AddBankPresenter(
    owner: LifecycleOwner,
    val view: AddBankView,
    val context: Context
) : BasePresenter(owner,view,context),
    AddBankData.AddBankDataCall,
    AppOneDialog.AppToastDialogCall {

    private val addBankBody = AddBankBody()
    private val addBankData = AddBankData(this)
    fun getBody() :AddBankBody = addBankBody



    fun addBankDataApi(){
        addBankData.logicRequest(addBankBody)
    }
    override fun onAddBankDataRequest(data: AddBankBean) {
        AppOneDialog().setCall(this).setContent("添加成功").show(context)
    }

    /**
     * Hands the request's disposable, when one exists, to the base class so it can be disposed
     * with the lifecycle.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        addBankData.disposable?.let { list.add(it) }
    }

    override fun showDialog() {
        view.showLoadingDialog()
    }

    override fun dismissDialog() {
        view.dismissLoadingDialog()
    }

    override fun dismissClick() {
        // The cast throws ClassCastException unless this presenter was created with a BaseActivity
        // as its context.
        val baseActivity = context as BaseActivity
        baseActivity.finish()
    }

    override fun onAddBankDataError() {

    }

    override fun presenterDestroy() {

    }


}
