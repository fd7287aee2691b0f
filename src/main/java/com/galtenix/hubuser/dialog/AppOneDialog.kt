/*
 * Single-button dialog whose chained setters only store strings, so they must run before
 * setLayoutData reads them. setLayoutData copies the title, button text and content into the
 * layout, and clickListener ties the button to an optional callback followed by dismiss.
 */
package com.galtenix.hubuser.dialog

import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class AppOneDialog : BaseDialogFragment() {

    private var strContent = ""//显示的内容
    private var strTitle = ""//显示的标题
    private var setContentBtn = ""//显示按钮的内容

    override fun setLayoutData() {
        // Blank values, including whitespace-only ones, fall back to the default text.
        requireView().findViewById<TextView>(R.id.title_text).text = strTitle.ifBlank { "提示" }
        requireView().findViewById<TextView>(R.id.cancel_btn).text =
            setContentBtn.ifBlank { "确定" }
        requireView().findViewById<TextView>(R.id.title_content).text = strContent
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.cancel_btn))
            .subscribe {
                // With no callback set, the click still dismisses the dialog.
                callBack?.dismissClick()
                dismiss()
            }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_app_toast
    }

    /**
     * Stays null unless setCall is used.
     */
    private var callBack: AppToastDialogCall? = null


    //按钮显示的内容
    fun setCancelBtn(str: String): AppOneDialog {
        setContentBtn = str
        return this
    }

    //设置标题
    fun setTitle(str: String): AppOneDialog {
        strTitle = str
        return this
    }

    //回调接口
    fun setCall(call: AppToastDialogCall): AppOneDialog {
        callBack = call
        return this
    }

    fun setContent(str: String): AppOneDialog {
        strContent = str
        return this
    }

    //按钮点击的回调
    interface AppToastDialogCall {
        //点击按钮
        fun dismissClick()
    }


}
