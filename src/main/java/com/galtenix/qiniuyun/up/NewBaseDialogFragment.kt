/*
 * Base for dialogs that inflate a subclass layout and run the subclass's data and listener hooks
 * in onCreateView, then make the window full-screen with a transparent background. The inflated
 * view is kept in a field that getView returns, so subclasses can reach it during onCreateView,
 * before the fragment itself records the returned view.
 */
package com.galtenix.qiniuyun.up

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

/**
 * 基础DialogFragment
 */
abstract class NewBaseDialogFragment : DialogFragment() {
    abstract fun setLayoutID(): Int
    abstract fun setLayoutData()
    abstract fun clickListener()
    private var layoutView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutView = inflater.inflate(setLayoutID(), container, false)
        setLayoutData()
        clickListener()
        return layoutView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun show(activity: AppCompatActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The fragment is tagged with the class's simple name. commitAllowingStateLoss lets this
        // run even after the activity has saved its state, but the dialog may then be lost when
        // state is restored.
        transaction.add(this, javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    fun show(context: Context) {
        // A context that is not an AppCompatActivity throws ClassCastException here.
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        transaction.add(this, javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    override fun getView(): View? {
        return layoutView
    }

}
