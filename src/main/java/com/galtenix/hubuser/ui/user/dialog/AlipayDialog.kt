/*
 * Collects an Alipay name and account number and passes them to a caller-set listener once both
 * fields are non-blank. setAlipayDialogCall must run before OK is pressed, because callClick reads
 * the lateinit call.
 */
package com.galtenix.hubuser.ui.user.dialog

import android.annotation.SuppressLint
import android.widget.EditText
import com.galtenix.hubuser.R
import com.galtenix.hubuser.base.BaseDialogFragment
import com.galtenix.hubuser.utils.other.To

class AlipayDialog : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_alipay
    }

    override fun setLayoutData() {
    }

    interface AlipayDialogCall {
        fun onAlipayData(name: String, number: String)
    }

    /**
     * Stays unset until setAlipayDialogCall runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var call: AlipayDialogCall

    fun setAlipayDialogCall(call: AlipayDialogCall) {
        this.call = call
    }

    override fun clickListener() {
        To.viewClick(requireView().findViewById(R.id.ok_btn)).subscribe { okBtnClick() }
        To.viewClick(requireView().findViewById(R.id.close_btn)).subscribe { dismiss() }
    }

    @SuppressLint("CheckResult")
    private fun okBtnClick() {

        val userName = requireView().findViewById<EditText>(R.id.input_name).text.toString()
        val userNum = requireView().findViewById<EditText>(R.id.input_num).text.toString()

        // The name is checked first, so if both fields are empty only the name prompt is shown.
        // Whitespace-only input also counts as blank.
        if (userName.isBlank()) {
            To.Tips("请输入支付宝昵称")
        } else if (userNum.isBlank()) {
            To.Tips("请输入支付宝账号")
        } else {
            callClick(userName, userNum)
        }

    }

    private fun callClick(userName: String, userNum: String) {
        // The dialog is dismissed before the listener is called, so the listener can open further
        // UI.
        this.dismiss()
        call.onAlipayData(userName, userNum)
    }

}
