/*
 * Presenter that runs no requests of its own: it only passes owner, view and context to
 * BasePresenter, adds no disposables and does nothing on destroy.
 */
package com.galtenix.hubuser.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.galtenix.hubuser.base.BasePresenter
import com.galtenix.hubuser.ui.user.mvp.view.AgreementView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class AgreementPresenter(
    owner:LifecycleOwner,
    val view: AgreementView,
    val context: Context
) : BasePresenter(owner,view,context) {


    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }
}
