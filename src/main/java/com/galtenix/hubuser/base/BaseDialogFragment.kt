/*
 * Base for full-screen dialog fragments. onCreateView inflates the subclass layout, keeps it as
 * the value of getView, and then runs setLayoutData and clickListener. Once the activity is
 * created, the dialog window gets a transparent background and is stretched to match the parent in
 * both directions. show adds the fragment under its class simple name and commits even if state
 * was already saved.
 */
package com.galtenix.hubuser.base

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    private var layoutView: View? = null

    /***创建Fragment视图时，其实就是根据界面的不同而改变*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is stored before setLayoutData runs, so the overridden getView already returns
        // it while subclasses set up their views.
        layoutView = inflater.inflate(setLayoutID(), container, false)
        setLayoutData()
        /**设置监听事件*/
        clickListener()
        return layoutView
    }

    /**获取Dialog创建的回调*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置弹出 Dialog 背景为透明（默认有白色背景）
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // 设置弹出 Dialog 即 Dialog 本身整体大小，这里是最大的化整个屏幕大小
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }


    /***设置布局的id*/
    abstract fun setLayoutID(): Int

    /***设置Dialog的相应数据*/
    abstract fun setLayoutData()

    /***点击事件*/
    abstract fun clickListener()

    /**
     * 显示Dialog
     */
    fun show(activity: BaseActivity) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(this, javaClass.simpleName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun show(context: Context) {
        // The cast throws ClassCastException when the context is not a BaseActivity.
        val activity: BaseActivity = context as BaseActivity
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        fragmentTransaction.add(this, javaClass.simpleName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun getView(): View? {
        return layoutView
    }
}
