package com.galtenix.hubuser.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/**
 * Follows the owner's lifecycle: when it is destroyed, the requests still running are disposed
 * and presenterDestroy() runs.
 */
abstract class BasePresenter(owner: LifecycleOwner, view: BaseView, context: Context) {

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                val list = ArrayList<Disposable>()
                addDisposableList(list)
                list.filter { !it.isDisposed }.forEach { it.dispose() }
                presenterDestroy()
            }
        })
    }

    /**收集要取消的请求*/
    abstract fun addDisposableList(list: ArrayList<Disposable>)

    /**页面销毁*/
    abstract fun presenterDestroy()
}
