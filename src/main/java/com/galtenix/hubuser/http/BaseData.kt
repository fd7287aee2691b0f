/*
 * Observer base class that runs an Rx request and routes its results to subclass hooks. Callers
 * chain api() to store the observable, optionally setMsg() to tag it, then build(), which
 * subscribes this object with work on the IO scheduler and delivery on the main thread. Each
 * emitted value reaches onSucceedRequest with the tag, and errors are converted by ExceptionHandle
 * before reaching onErrorRequest.
 */
package com.galtenix.hubuser.http

import com.galtenix.hubuser.utils.other.To
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseData<T, V> : Observer<T> {
    /**
     * Tag passed back to both hooks; it stays 0 if setMsg is never called.
     */
    private var what = 0
    var disposable: Disposable? = null
        private set
    private var observable: Observable<T>? = null
    /**
     * 发送api
     */
    open fun api(able: Observable<T>): BaseData<T, V> {
        this.observable = able
        return this
    }

    /**
     * 传入返回数据结构标识
     */
    open fun setMsg(msg: Int): BaseData<T, V> {
        what = msg
        return this
    }

    /**
     * 请求
     */
    open fun build(): BaseData<T, V> {
        // If api() was not called first, observable is null and nothing is subscribed.
        observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this)
        return this
    }

    override fun onNext(data: T) {
        onSucceedRequest(data, what)
    }

    override fun onError(t: Throwable) {
        setErrorRequest(t)
    }

    override fun onComplete() {}
    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    /**
     * 请求失败
     *
     * @param t
     */
    private fun setErrorRequest(t: Throwable) {
        val data = ExceptionHandle.exceptionMessage(t)
        //返回
        if (data.code == 1107) {
            //退出登录
            To.outErrorLoin()
        }else {
            onErrorRequest(data.code, data.msg, what)
        }
    }


    /**
     * 请求成功
     *
     * @param data 数据
     * @param what 数据标识
     */
    protected abstract fun onSucceedRequest(data: T, what: Int)

    /**
     * 请求失败
     *
     * @param status  返回的标识
     * @param msg     返回的msg
     * @param what    数据标识
     */
    protected abstract fun onErrorRequest(status: Int, msg: String, what: Int)

    /**
     * 网络请求
     *
     * @param body 上传对象
     */
    protected abstract fun startRequestApi(body: V)

    /**
     * 可写可不写,当api需要由另外一个api的回调数据中回去参数
     */
    abstract fun logicRequest(body: V)
}
