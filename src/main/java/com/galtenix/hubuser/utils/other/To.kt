/*
 * Gathers app-wide helpers in one singleton: toasts, an Android version check, throttled click and
 * checked-state streams, activity launches that carry extras, switching between error and content
 * layouts, and logout. Every launch builds an Intent against BaseContext.context and starts it
 * through ActivityUtils, so callers need no Activity of their own. Extras use the fixed keys
 * "str", "bean", "index", "list" and "compileImage", and the receiving screens must read them
 * under the same names. Both logout helpers clear all SPUtils storage, then finish every activity,
 * then open StartActivity, in that order.
 */
package com.galtenix.hubuser.utils.other

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.galtenix.hubuser.base.BaseContext
import com.galtenix.hubuser.ui.login.activity.StartActivity
import com.galtenix.hubuser.utils.img.ImageActivity
import com.galtenix.hubuser.utils.img.MeshCompileImage
import io.reactivex.Observable
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object To {
    fun Tips(msg: String) {
        Toast.makeText(BaseContext.context, msg, Toast.LENGTH_LONG).show()
    }

    fun androidQ(): Boolean {
        // True on Android 10 (API 29, Q) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /*
     * 按钮防抖
     */
    fun viewClick(view: View): Observable<Any> {
        // throttleFirst passes the first click and drops any others within the next second, so
        // taps at 0 ms, 400 ms and 1200 ms give events at 0 ms and 1200 ms.
        return RxView.clicks(view)
            .throttleFirst(1, TimeUnit.SECONDS)// 每秒中只能点一次
    }

    /*
         * 选中状态监听
         */
    fun viewChecked(view: CompoundButton): InitialValueObservable<Boolean> {
        // InitialValueObservable emits the current checked state as soon as it is subscribed,
        // before any change.
        return RxCompoundButton.checkedChanges(view)
    }

    /*
     * 跳转
     */
    fun intentA(clz: Class<*>) {
        val intent = Intent(BaseContext.context, clz)
        ActivityUtils.startActivity(intent)
    }

    /*
         * 跳转
         */
    fun intentStr(str: String, clz: Class<*>) {
        val intent = Intent(BaseContext.context, clz)
        // The receiver reads this under "str", and the overload below reuses the same key for its
        // type argument.
        intent.putExtra("str", str)
        ActivityUtils.startActivity(intent)
    }

    /*
     * 跳转
     */
    fun <T : Serializable> intentStr(type: String, bean: T, clz: Class<*>) {
        val intent = Intent(BaseContext.context, clz)
        intent.putExtra("str", type)
        // The bean travels as a Serializable extra under "bean", so everything it holds must be
        // serializable.
        intent.putExtra("bean", bean)
        ActivityUtils.startActivity(intent)
    }

    fun intentArrayList(str: ArrayList<String>, clz: Class<*>) {
        val intent = Intent(BaseContext.context, clz)
        intent.putExtra("list", str)
        ActivityUtils.startActivity(intent)
    }

    fun intentImage(arrayList: ArrayList<String>, position: Int) {
        val intent =
            Intent(BaseContext.context, ImageActivity::class.java)
        // The list and the start position are wrapped together in one MeshCompileImage, which
        // ImageActivity reads under "compileImage".
        intent.putExtra(
            "compileImage",
            MeshCompileImage(arrayList, position)
        )
        ActivityUtils.startActivity(intent)
    }

    /*
     * 跳转
     */
    fun <T : Serializable> intentBean(bean: T, activity: Class<*>) {
        val intent = Intent(BaseContext.context, activity)
        intent.putExtra("bean", bean)
        ActivityUtils.startActivity(intent)
    }

    /*
         * 跳转
         */
    fun <T : Serializable> intentBean(
        bean: T,
        index: Int, activity: Class<*>
    ) {
        val intent = Intent(BaseContext.context, activity)
        intent.putExtra("bean", bean)
        // "index" goes alongside "bean" so the receiver knows which item of a list was passed.
        intent.putExtra("index", index)
        ActivityUtils.startActivity(intent)
    }

    /*
         * 显示 没网络 没数据 操作
         */
    fun showApiErrorLayout(viewGroup: View, errorLayout: View, callBack: RetryCallBack) {
        // Hides the content and shows the error layout, and showApiSucceedLayout reverses both.
        viewGroup.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        // A tap anywhere on the error layout, throttled to one per second, calls the caller's
        // retry.
        viewClick(errorLayout).subscribe { callBack.retryApiClick() }
    }

    /*
     * 显示 有数据 操作
     */
    fun showApiSucceedLayout(viewGroup: View, errorLayout: View) {
        viewGroup.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    /*
          * 退出登陆
          */
    fun outLoin() {
        //删除所有缓存
        SPUtils.getInstance().clear()
        //清除所有activity
        ActivityUtils.finishAllActivities()
        //跳转
        intentA(StartActivity::class.java)
    }

    /*
         * 其他端口登录，退出登陆
         */
    fun outErrorLoin() {
        // The message is shown before storage is cleared, for an account signed in elsewhere, and
        // the remaining steps match outLoin.
        Tips("检查到其他端口登录此账户，请重新登录")
        SPUtils.getInstance().clear()
        ActivityUtils.finishAllActivities()
        intentA(StartActivity::class.java)
    }


    /*
          * 重试回调
          */
    interface RetryCallBack {
        /**
         * Implemented by screens that pass themselves to showApiErrorLayout so they can reload
         * their data.
         */
        fun retryApiClick();
    }

}
