package com.galtenix.hubuser.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import java.util.WeakHashMap

/**
 * The loading dialog: one per screen, shown and dismissed through the companion.
 */
class LoadDialog(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(0))
    }

    companion object {
        private val dialogs = WeakHashMap<Context, LoadDialog>()

        fun show(context: Context) {
            if (context is Activity && context.isFinishing) return
            dialogs.getOrPut(context) { LoadDialog(context) }.show()
        }

        fun dismiss(context: Context) {
            dialogs.remove(context)?.dismiss()
        }
    }
}
