/*
 * Two-button dialog whose chained setters store the title, content, button texts and callback for
 * setLayoutData to apply later. Each button press calls the matching callback method and then
 * dismisses the dialog. Unlike the single-button dialog, blank button texts keep the layout's own
 * text instead of using a default.
 */
package com.galtenix.hubuser.dialog

import android.widget.TextView
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class AppTwoDialog : BaseDialogFragment() {

    private var strContent = ""//显示的内容
    private var strTitle = ""//显示的标题
    private var cancelContent = ""//显示取消按钮的内容
    private var determineContent = ""//显示确定按钮的内容

    override fun setLayoutData() {
        // A blank title is replaced by the default, while blank content is shown as is.
        requireView().findViewById<TextView>(R.id.title_text).text = strTitle.ifBlank { "提示" }
        requireView().findViewById<TextView>(R.id.title_content).text = strContent
        //未设置时保留布局中的按钮文字
        if (cancelContent.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.cancel_btn).text = cancelContent
        }
        if (determineContent.isNotBlank()) {
            requireView().findViewById<TextView>(R.id.determine_btn).text = determineContent
        }
    }

    override fun clickListener() {
        run {
            // The cancel and determine buttons get separate subscriptions, each routed to its own
            // handler below.
            To.viewClick(requireView().findViewById(R.id.cancel_btn))
                .subscribe {
                    cancelBtnClick()
                }
        }
        run {
            To.viewClick(requireView().findViewById(R.id.determine_btn))
                .subscribe {
                    determineClick()
                }
        }
    }

    private fun determineClick() {
        // The callback runs first, then dismiss; with no callback set, only the dismiss happens.
        callBack?.determineClick()
        dismiss()
    }

    private fun cancelBtnClick() {
        // Same order as determineClick: callback first, then dismiss.
        callBack?.cancelClick()
        dismiss()
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_two
    }

    /**
     * Null until setCall; both click handlers accept null.
     */
    private var callBack: AppToastTwoDialogCall? = null

    //设置标题
    fun setTitle(str: String): AppTwoDialog {
        strTitle = str
        return this
    }

    //回调接口
    fun setCall(call: AppToastTwoDialogCall): AppTwoDialog {
        callBack = call
        return this
    }

    //设置取消按钮的内容
    fun setCancelContent(cancel: String): AppTwoDialog {
        cancelContent = cancel
        return this
    }

    //设置确定按钮的内容
    fun setDetermineContent(determine: String): AppTwoDialog {
        determineContent = determine
        return this
    }

    fun setContent(str: String): AppTwoDialog {
        strContent = str
        return this
    }

    //按钮点击的回调
    interface AppToastTwoDialogCall {
        //取消
        fun cancelClick()

        //确定点击
        fun determineClick()

    }


}
