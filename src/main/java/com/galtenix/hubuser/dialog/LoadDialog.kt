package com.galtenix.hubuser.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import java.lang.ref.WeakReference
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
        // The dialog holds its screen, so it is held weakly too, or the screen would never be freed.
        private val dialogs = WeakHashMap<Context, WeakReference<LoadDialog>>()

        fun show(context: Context) {
            if (context is Activity && context.isFinishing) return
            val dialog = dialogs[context]?.get() ?: LoadDialog(context).also { dialogs[context] = WeakReference(it) }
            dialog.show()
        }

        fun dismiss(context: Context) {
            dialogs.remove(context)?.get()?.dismiss()
        }
    }
}
